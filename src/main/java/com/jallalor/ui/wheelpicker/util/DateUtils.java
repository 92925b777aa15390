/*
 * Formatting and calendar helpers for the date pickers.
 */
package com.jallalor.ui.wheelpicker.util;

import java.util.Calendar;

/**
 * 选择器用的日期工具
 */
public class DateUtils {

    /**
     * 小于10补0，如 5 -> "05"
     */
    public static String fillZero(int number) {
        // Only 0 to 9 gain a leading zero; 12 stays "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * 某年某月的天数，month 从1开始
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets leftover time fields, and month - 1 converts to Calendar's zero-based
        // months, so a leap year with month 2 yields 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
