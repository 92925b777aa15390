/*
 * Date-only wheel picker with an optional smaller size for unselected items. On submit it shows a
 * toast and returns when DateTimeUtils.isDateBefore2, given today then the selection, is true;
 * otherwise it reports year, month and day.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * 年月日选择器，只能选今天及以前的日期（如注册日期）
 */
public class DateLastPicker extends DateWheelPicker {
    private boolean textSizeSame = true;
    private int normalSize = 0;
    private OnYearMonthDayPickListener onDatePickListener;

    /**
     * @param mode YEAR_MONTH_DAY、YEAR_MONTH 或 MONTH_DAY
     */
    public DateLastPicker(Activity activity, int mode) {
        super(activity, mode, false, HOUR_24);
    }

    /**
     * 未选中项的字号，setTextSizeSame(false) 时生效
     */
    public void setTextNormalSize(int textNormalSize) {
        this.normalSize = textNormalSize;
        applyTextNormalSize();
    }

    public void setTextSizeSame(boolean textSizeSame) {
        this.textSizeSame = textSizeSame;
        applyTextNormalSize();
    }

    /**
     * 0 tells addWheel to use one size for every item; it is read only when the wheels are built,
     * so set it before they are built.
     */
    private void applyTextNormalSize() {
        this.textNormalSize = textSizeSame ? 0 : normalSize;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    public void onSubmit() {
        // Today's month is made 1-based to compare with the selection, since Calendar.MONTH counts
        // from 0.
        Calendar now = Calendar.getInstance();
        // 今天在所选日期之前，即选了将来的日期
        if (DateTimeUtils.isDateBefore2(String.valueOf(now.get(Calendar.YEAR)), String.valueOf(now.get(Calendar.MONTH) + 1),
                String.valueOf(now.get(Calendar.DAY_OF_MONTH)), selectedYear, selectedMonth, selectedDay)) {
            toast("不能选择今天以后的日期");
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
