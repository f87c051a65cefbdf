// Replacement for com.bigkoo.pickerview.listener.CustomListener (library not served; see README, stubs/).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the picker's custom layout, so the caller can find its views and wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
