// Replacement for com.bigkoo.pickerview.TimePickerView (library not served; see README, stubs/).
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker: one wheel per field switched on by setType (year, month, day, hour, minute,
 * second), offering only dates within setRangDate. "确定" hands the picked Date to the listener.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int contentSize = 18;
        private int buttonSize = 17;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Text size (sp) of the wheels. */
        public Builder a(int size) {
            contentSize = size;
            return this;
        }

        /** Text size (sp) of the cancel and confirm buttons. */
        public Builder b(int size) {
            buttonSize = size;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar selected = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, false);
        listener = builder.listener;
        // Without setRangDate both bounds stay null and this constructor throws on them, unlike
        // the library's TimePickerView, which falls back to a default span of years when no range
        // is given.
        start = builder.start;
        // a range that ends before it starts offers its start alone
        end = builder.end.before(start) ? start : builder.end;

        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", builder.buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = button("确定", builder.buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onTimeSelect(selected.getTime(), v);
            }
        });
        confirm.setGravity(Gravity.END);
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            wheels[i] = wheel(builder.contentSize);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
        refresh();
    }

    /** Starts the wheels at date (kept within the range). */
    public void setDate(Calendar date) {
        selected = (Calendar) date.clone();
        refresh();
    }

    private TextView button(String text, int sizeSp, View.OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }

    private void select(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            // 31 March moved to February becomes the last day of February
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Keeps the selection within the range and gives each wheel the values allowed around it. */
    private void refresh() {
        if (selected.before(start)) {
            selected = (Calendar) start.clone();
        } else if (selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = selected.get(field);
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            if (wheels[i] != null) {
                int shift = field == Calendar.MONTH ? 1 : 0;
                String[] labels = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    labels[v - min] = (v + shift) + UNITS[i];
                }
                NumberPicker wheel = wheels[i];
                wheel.setDisplayedValues(null);
                wheel.setMinValue(min + shift);
                wheel.setMaxValue(max + shift);
                wheel.setDisplayedValues(labels);
                wheel.setValue(value + shift);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }
}
