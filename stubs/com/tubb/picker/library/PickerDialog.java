// Replacement for com.tubb.picker.library.PickerDialog (library not served; see README, stubs/).
package com.tubb.picker.library;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** A dialog showing the view it is given across the bottom of the screen (action sheets, pickers). */
public class PickerDialog extends ViewDialog {

    public PickerDialog(Context context) {
        super(context);
    }

    @Override
    int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
