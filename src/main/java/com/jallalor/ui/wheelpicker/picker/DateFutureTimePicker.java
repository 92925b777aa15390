/*
 * Date-and-time wheel picker. On submit it shows a toast and returns when
 * DateTimeUtils.isDateBefore is true for the chosen date and time, and otherwise reports all five
 * values as strings.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

/**
 * 年月日时分选择器：只能选当前时间以后的时间
 */
public class DateFutureTimePicker extends DateWheelPicker {
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /**
     * @param timeMode HOUR_24 或 HOUR_12
     */
    public DateFutureTimePicker(Activity activity, int timeMode) {
        // Hours and minutes are never windowed here, since isLimitTime keeps its default of false.
        super(activity, YEAR_MONTH_DAY, true, timeMode);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    public void onSubmit() {
        if (DateTimeUtils.isDateBefore(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute)) {
            toast("不能选择当前时间以前的时间");
            return;
        }
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
