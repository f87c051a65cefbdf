// Replacement for com.tubb.picker.library.PhotoPickerDialog (library not served; see README, stubs/).
package com.tubb.picker.library;

import android.content.Context;

/** The bottom dialog holding the camera / album / cancel choices the caller builds. */
public class PhotoPickerDialog extends PickerDialog {

    public PhotoPickerDialog(Context context) {
        super(context);
    }
}
