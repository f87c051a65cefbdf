// Replacement for com.tubb.common.LogUtil (library not served; see README, stubs/).
package com.tubb.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void logError(String msg) {
        logError(TAG, msg);
    }

    /** Logs at error level; a null message is logged as "null" (android.util.Log rejects null). */
    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
