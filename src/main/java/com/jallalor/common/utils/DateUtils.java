/*
 * Formats and parses dates as yyyy-MM-dd and yyyy-MM-dd HH:mm:ss strings in the device's default
 * locale and time zone. It builds a new SimpleDateFormat on each call and maps the day of the week
 * to single-character weekday names.
 */
package com.jallalor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 小于10补0，如 5 -> "05"
     */
    public static String fillZero(int number) {
        // Only 0 to 9 get a leading zero: 7 gives "07", 12 stays "12" and -3 stays "-3".
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    public static String fillZero(String number) {
        // Trims before parsing; non-numeric text throws NumberFormatException.
        return fillZero(Integer.parseInt(number.trim()));
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getDate() {
        return getDate(DATE_FORMAT);
    }

    public static String getDate(String pattern) {
        // A new formatter per call means no SimpleDateFormat is shared, because that class is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * month 从0开始（DatePicker 的月份），返回 yyyy-MM-dd
     */
    public static String format(int year, int month, int dayOfMonth) {
        // Adds one to the zero-based month, so month 0 and day 7 give "<year>-01-07".
        return year + "-" + fillZero(month + 1) + "-" + fillZero(dayOfMonth);
    }

    /**
     * yyyy-MM-dd 转 Calendar，格式不对时返回当前时间
     */
    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The default lenient parser also accepts one-digit months and days; on ParseException
            // the calendar keeps the current time.
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 星期几的中文，如 "2019-3-5" -> "二"；格式不对时返回空串
     */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday maps to index 0.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 本月的天数
     */
    public static int getDayOfMonth() {
        // The real length of the current month, for example 28 in a non-leap February.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime(long time) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time) {
        return getDateTime(time);
    }

    /**
     * 毫秒时间戳（字符串）转 yyyy-MM-dd HH:mm:ss，为空时返回空串
     */
    public static String stampToDate(String stamp) {
        // Uses this package's TextUtils, so only null or zero-length input returns early; any
        // other non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        return getDateTime(Long.parseLong(stamp.trim()));
    }

    /**
     * yyyy-MM-dd 转毫秒时间戳（字符串）
     */
    public static String dateToStamp(String date) throws ParseException {
        // The result is local midnight of that day, in milliseconds since the epoch.
        return String.valueOf(new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date).getTime());
    }
}
