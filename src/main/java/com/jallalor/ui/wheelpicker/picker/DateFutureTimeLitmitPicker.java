/*
 * Date-and-time wheel picker that can limit the hour and minute wheels to a window set through
 * setRange. On submit it shows a toast and returns when DateTimeUtils.isDateLitmitTime is true,
 * and otherwise reports all five values as strings.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

/**
 * 年月日时分选择器：只能选当前时间以后的时间；setLimitTime(true) 时时分限制在营业时间内
 */
public class DateFutureTimeLitmitPicker extends DateWheelPicker {
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /**
     * @param timeMode HOUR_24 或 HOUR_12
     */
    public DateFutureTimeLitmitPicker(Activity activity, int timeMode) {
        super(activity, YEAR_MONTH_DAY, true, timeMode);
    }

    /**
     * 年份范围和营业时间（startHour:startMinute 到 endHour:endMinute）
     */
    public void setRange(int startYear, int endYear, int startHour, int startMinute, int endHour, int endMinute) {
        // Replaces the year list and stores the window; makeCenterView reads the window when it
        // builds the wheels.
        setRange(startYear, endYear);
        setTimeRange(startHour, startMinute, endHour, endMinute);
    }

    /**
     * Set before the wheels are built; a window with start and end hour both 0 counts as no limit.
     */
    public void setLimitTime(boolean isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    public void onSubmit() {
        if (DateTimeUtils.isDateLitmitTime(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute)) {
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
