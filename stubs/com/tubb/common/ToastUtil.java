// Replacement for com.tubb.common.ToastUtil (library not served; see README, stubs/).
package com.tubb.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows msg in a short Toast. */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
