// Replacement for com.bigkoo.pickerview.model.IPickerViewData (library not served; see README, stubs/).
package com.bigkoo.pickerview.model;

/** An option that names its own wheel label; other options show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
