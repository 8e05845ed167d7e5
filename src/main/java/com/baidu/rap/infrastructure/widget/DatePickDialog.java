/*
 * Bottom-anchored dialog for picking a date no later than today, with year, month and day
 * NumberPickerViews starting at today's date. Year and month changes come back through
 * onValueChange, which resizes the day picker's range when the month length differs and clamps the
 * day to fit. The positive button reads the three displayed values and rejects a future date with
 * a toast. Otherwise it hands the listener a hyphenated display string and a compact query string,
 * then dismisses. The pickers are found and filled in onCreate, so they exist only once the dialog
 * has been created.
 */
package com.baidu.rap.infrastructure.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.baidu.haokan.time.DateUtils2;
import com.baidu.hao123.framework.handler.TextFormatter;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import java.util.Calendar;

public class DatePickDialog extends Dialog implements View.OnClickListener,
        NumberPickerView.OnValueChangeListener {

    private Context context;
    private NumberPickerView yearPicker;
    private NumberPickerView monthPicker;
    private NumberPickerView dayPicker;
    private RelativeLayout backgroundLayout;
    private Button positiveButton;
    private Button negativeButton;
    private OnDateSelectedListener listener;
    /**
     * Labels are built once by initDisplayedValues. Year labels start at 1901, and day labels run
     * from 1 to 31 for every month.
     */
    private String[] dayNames;
    private String[] monthNames;
    private String[] yearNames;
    /**
     * Today's date, captured in initDate, is the upper limit checked by the positive button.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    public interface OnDateSelectedListener {

        /**
         * listener
         *
         * @param showDate  显示日期
         * @param queryDate 查询日期
         */
        void onDateSelected(String showDate, String queryDate);
    }

    public DatePickDialog(@NonNull Context context) {
        super(context, R.style.ugc_capture_dialog);
        this.context = context;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_date_pick_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils2.getScreenWidth(context);
            // The window fills the screen width and is 48dp shorter than the screen height,
            // anchored at the bottom.
            lp.height = ScreenUtils2.getScreenHeight(context) - ScreenUtils2.dp2px(context, 48.0F);
            window.setAttributes(lp);
        }
        yearPicker = (NumberPickerView) findViewById(R.id.date_picker_year);
        monthPicker = (NumberPickerView) findViewById(R.id.date_picker_month);
        dayPicker = (NumberPickerView) findViewById(R.id.date_picker_day);
        backgroundLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        negativeButton = (Button) findViewById(R.id.btn_neg);
        positiveButton = (Button) findViewById(R.id.btn_pos);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        yearPicker.setOnValueChangedListener(this);
        // The day picker gets no listener, so only year and month changes can change the day
        // range.
        monthPicker.setOnValueChangedListener(this);
        initDate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_neg:
            case R.id.bg_layout:
                dismiss();
                break;
            case R.id.btn_pos:
                // With no listener set, the positive button does nothing, not even dismiss.
                if (listener != null) {
                    int year = TextFormatter.isInitialized(yearPicker.getContentByCurrValue());
                    int month = TextFormatter.isInitialized(monthPicker.getContentByCurrValue());
                    int day = TextFormatter.isInitialized(dayPicker.getContentByCurrValue());
                    // Rejects only dates after today: a later year, the same year with a later
                    // month, or the same year and month with a later day. Today itself passes.
                    // With year and month equal to today's and the day one past it, all three
                    // clauses hold and the toast shows.
                    if (year >= currentYear && (year != currentYear || month >= currentMonth)
                            && (year != currentYear || month != currentMonth || day > currentDay)) {
                        ToastUtil2.showToast(R.string.birth_not_later_today);
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Month 3 and day 7 appear as "-03-07" in showDate and as "0307" after the
                    // year in queryDate.
                    sb.append(year).append("-").append(padTwoDigits(month)).append("-").append
                            (padTwoDigits(day));
                    listener.onDateSelected(sb.toString(), "" + year + padTwoDigits(month) +
                            padTwoDigits(day));
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker == null) {
            return;
        }
        if (picker == yearPicker) {
            onYearChanged(oldVal, newVal);
        } else if (picker == monthPicker) {
            int year = yearPicker.getValue();
            // The year has not changed here, so it is passed as both old and new year and only the
            // two months decide whether the month length changed.
            onMonthChanged(year, year, oldVal, newVal);
        }
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        initDisplayedValues();
        currentYear = calendar.get(Calendar.YEAR);
        // 1901 to 2100 is 200 values, matching the 200 year labels; updatePicker throws if there
        // are fewer labels than the span.
        updatePicker(yearPicker, currentYear, 1901, 2100, yearNames);
        // Calendar months are zero-based, hence the +1 to match the picker's 1 to 12 range.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        updatePicker(monthPicker, currentMonth, 1, 12, monthNames);
        // The day range is the length of the current month, read from the same Calendar.
        int monthDays = DateUtils2.getLastDayOfMonth(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        updatePicker(dayPicker, currentDay, 1, monthDays, dayNames);
    }

    private void initDisplayedValues() {
        if (yearNames == null) {
            yearNames = new String[200];
            for (int i = 0; i < yearNames.length; i++) {
                yearNames[i] = String.valueOf(i + 1901) + "年";
            }
        }
        if (monthNames == null) {
            monthNames = new String[12];
            for (int i = 0; i < monthNames.length; i++) {
                monthNames[i] = String.valueOf(i + 1) + "月";
            }
        }
        if (dayNames == null) {
            dayNames = new String[31];
            for (int i = 0; i < dayNames.length; i++) {
                dayNames[i] = String.valueOf(i + 1) + "日";
            }
        }
    }

    /**
     * To update a picker's min value, max value, displayed values, and value.
     * The min value is set first; the displayed values go ahead of the max value when the
     * span grows and after it otherwise; the value is set last.
     */
    private void updatePicker(NumberPickerView picker, int value, int minValue, int maxValue,
            String[] newDisplayedValues) {
        if (newDisplayedValues == null) {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        } else if (newDisplayedValues.length == 0) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        }
        final int newSpan = maxValue - minValue + 1;
        // There may be more labels than the span, such as 31 day labels for a 28-day range, but
        // never fewer.
        if (newDisplayedValues.length < newSpan) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be less " +
                    "than newSpan.");
        }
        final int oldMinValue = picker.getMinValue();
        int oldMaxValue = picker.getMaxValue();
        final int oldSpan = oldMaxValue - oldMinValue + 1;
        picker.getValue();
        picker.setMinValue(minValue);
        // Moving from a 31-day range to a 28-day one shrinks the span, so the max is set before
        // the labels; moving back grows the span, so the labels are set first.
        if (newSpan > oldSpan) {
            picker.setDisplayedValues(newDisplayedValues);
            picker.setMaxValue(maxValue);
        } else {
            picker.setMaxValue(maxValue);
            picker.setDisplayedValues(newDisplayedValues);
        }
        // The value is set only after the range has been updated, and callers clamp it into the
        // new range beforehand.
        picker.setValue(value);
    }

    private void onYearChanged(int oldYear, int newYear) {
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int oldMonthDays = DateUtils2.getLastDayOfMonth(oldYear, month);
        int newMonthDays = DateUtils2.getLastDayOfMonth(newYear, month);
        // The day picker is only updated when the month's length differs between the two years. If
        // getLastDayOfMonth gives 29 for the old year and 28 for the new one, a selected day 29
        // becomes 28.
        if (oldMonthDays != newMonthDays) {
            day = day <= newMonthDays ? day : newMonthDays;
            updatePicker(dayPicker, day, 1, newMonthDays, dayNames);
        }
    }

    private void onMonthChanged(int oldYear, int newYear, int oldMonth, int newMonth) {
        int day = dayPicker.getValue();
        int oldMonthDays = DateUtils2.getLastDayOfMonth(oldYear, oldMonth);
        int newMonthDays = DateUtils2.getLastDayOfMonth(newYear, newMonth);
        if (oldMonthDays != newMonthDays) {
            // A day beyond the new month's length is clamped, so day 31 becomes 30 in a 30-day
            // month. Smaller days are kept.
            day = day <= newMonthDays ? day : newMonthDays;
            updatePicker(dayPicker, day, 1, newMonthDays, dayNames);
        }
    }


    private String padTwoDigits(int num) {
        // 7 becomes "07", and values of 10 and above are unchanged, so months and days always
        // print as two digits.
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }
}
