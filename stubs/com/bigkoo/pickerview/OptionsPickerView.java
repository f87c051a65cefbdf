// Replacement for com.bigkoo.pickerview.OptionsPickerView (library not served; see README, stubs/).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.drabevik.tongxueyunxiao.R;

import java.util.List;

/**
 * An option picker: the caller's custom layout (its title and buttons, wired in CustomListener)
 * with a wheel of the options given to setPicker in the layout's R.id.optionspicker container (a
 * layout without that container shows no wheel). a() reports the option on the wheel to the
 * listener; e() shows and g() hides the picker.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int contentSize = 18;
        private boolean centered;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The picker's layout; customListener gets it once it is inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Text size (sp) of the wheel. */
        public Builder a(int size) {
            contentSize = size;
            return this;
        }

        /** Title text size; the custom layout brings its own title, so there is nothing to size here. */
        public Builder b(int size) {
            return this;
        }

        /** true shows the picker as a dialog in the middle of the screen instead of across the bottom. */
        public Builder a(boolean centered) {
            this.centered = centered;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.centered);
        listener = builder.listener;
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
        content.addView(custom);
        builder.customListener.customLayout(custom);
        wheel = wheel(builder.contentSize);
        ViewGroup container = (ViewGroup) custom.findViewById(R.id.optionspicker);
        if (container != null) {
            container.addView(wheel);
        }
    }

    /** The options on the wheel, each labelled by getPickerViewText() or else toString(). */
    public void setPicker(List<?> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            Object option = options.get(i);
            labels[i] = option instanceof IPickerViewData
                    ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        wheel.setVisibility(labels.length == 0 ? View.GONE : View.VISIBLE);
        if (labels.length > 0) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(0);
        }
    }

    /** Reports the option on the wheel (its index as options1) to the listener. */
    public void a() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }

    /** Hides the picker. */
    public void g() {
        dialog.dismiss();
    }
}
