package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of numbers (optionally shown as texts) that tells its listener the old and new value
 * and hands back the text shown for the current value.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(NumberPickerView.this, oldVal, newVal));
    }

    /** The text shown for the current value: its displayed value, else the number. */
    public String getContentByCurrValue() {
        String[] shown = getDisplayedValues();
        int index = getValue() - getMinValue();
        return shown != null && index >= 0 && index < shown.length ? shown[index] : String.valueOf(getValue());
    }
}
