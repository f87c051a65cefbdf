// Replacement for com.tubb.common.ActivityUtil (library not served; see README, stubs/).
package com.tubb.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /** Starts the activity class with no extras. */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /** Starts the given intent, extras included. A context that is not an Activity needs a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
