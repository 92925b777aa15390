/*
 * Date-only wheel picker. On submit it shows a toast and returns when DateTimeUtils.isDateBefore
 * or isDateOneYearAfter is true for the selection; otherwise it passes year, month and day strings
 * to the listener.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

/**
 * 预约日期选择器：只能选今天起一年以内的日期
 */
public class DateFutureMaintainPicker extends DateWheelPicker {
    private OnYearMonthDayPickListener onDatePickListener;

    /**
     * @param mode YEAR_MONTH_DAY、YEAR_MONTH 或 MONTH_DAY
     */
    public DateFutureMaintainPicker(Activity activity, int mode) {
        super(activity, mode, false, HOUR_24);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    public void onSubmit() {
        // Checks run in order and stop at the first one that fails; with no listener a valid
        // choice reaches no one.
        if (DateTimeUtils.isDateBefore(selectedYear, selectedMonth, selectedDay)) {
            toast("不能选择今天以前的日期");
            return;
        }
        if (DateTimeUtils.isDateOneYearAfter(selectedYear, selectedMonth, selectedDay)) {
            toast("只能选择一年以内的日期");
            return;
        }
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(selectedYear, selectedMonth, selectedDay);
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
