// Replacement for com.tubb.picker.library.ViewDialog (library not served; see README, stubs/).
package com.tubb.picker.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog showing the view it is given, centred on screen (used for loading messages). */
public class ViewDialog extends Dialog {

    public ViewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // the given view draws its own background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows view as the dialog's content; the same view may be shown again after dismiss. */
    public void show(View view) {
        setContentView(view);
        Window window = getWindow();
        window.setGravity(gravity());
        window.setLayout(width(), ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    int gravity() {
        return Gravity.CENTER;
    }

    int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
