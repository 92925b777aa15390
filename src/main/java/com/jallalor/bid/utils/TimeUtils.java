/*
 * Turns an opening-hours string of the form "HH:mm-HH:mm" into an appointment time and formats or
 * parses dates. initAppointTime splits the range into start and end hours and minutes and also
 * builds a suggested time. getAppointTime calls it four times and clamps the current clock into
 * the range, returning "HH:mm". longToTime chooses a SimpleDateFormat pattern by level, and
 * date2date parses with a caller's pattern and reformats through longToTime level 5. Every
 * comparison reads the clock afresh through Calendar.getInstance.
 */
package com.jallalor.bid.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jallalor.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TimeUtils {

    /**
     * Compact year-month-day pattern with no separators.
     */
    public static final String NORMAL_DATE = "yyyyMMdd";

    /**
     * Returns a map with Integer entries startHour, endHour, startMinute and endMinute, plus the
     * String currentSelectTime.
     */
    public static HashMap<String, Object> initAppointTime(String shopsTime) {
        HashMap<String, Object> timeParams = new HashMap<String, Object>();
        int startHour = 0;
        int endHour = 0;
        int startMinute = 0;
        int endMinute = 0;
        String currentSelectTime = null;
        // Null or empty input keeps all four numbers at 0 and suggests the current time.
        if (!TextUtils.isEmpty(shopsTime)) {
            String[] data = shopsTime.split("-");
            // Input that does not split into exactly two hh:mm halves keeps the zeros and leaves
            // currentSelectTime null. Non-numeric parts throw NumberFormatException.
            if (data.length == 2) {
                String[] startTimeData = data[0].split(":");
                String[] endTimeData = data[1].split(":");
                if (startTimeData.length == 2 && endTimeData.length == 2) {
                    // A start hour that is not before the end hour, for example "22:00-06:00",
                    // leaves the hours and minutes at 0, but the suggestion below still uses the
                    // raw parts.
                    if (Integer.parseInt(startTimeData[0])
                            >= Integer.parseInt(endTimeData[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startTimeData[0]);
                        endHour = Integer.parseInt(endTimeData[0]);
                        startMinute = Integer.parseInt(startTimeData[1]);
                        endMinute = Integer.parseInt(endTimeData[1]);
                    }
                    // The minute test does not check whether the hour equals the start hour: for
                    // "09:30-18:00", 08:10 gives "09:30" and 08:45 gives "09:45".
                    if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                            <= Integer.parseInt(startTimeData[0])) {
                        if (Calendar.getInstance().get(Calendar.MINUTE)
                                < Integer.parseInt(startTimeData[1])) {
                            currentSelectTime = DateUtils.fillZero(startTimeData[0]) + ":"
                                    + DateUtils.fillZero(startTimeData[1]);
                        } else {
                            currentSelectTime = DateUtils.fillZero(startTimeData[0]) + ":"
                                    + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                        }
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                            > Integer.parseInt(startTimeData[0])
                            && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                            < Integer.parseInt(endTimeData[0])) {
                        // An hour strictly inside the range suggests the current time.
                        currentSelectTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":"
                                + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                    } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > Integer.parseInt(endTimeData[0])) {
                        // An hour past the end hour suggests the end time as written.
                        currentSelectTime = DateUtils.fillZero(endTimeData[0]) + ":"
                                + DateUtils.fillZero(endTimeData[1]);
                    } else {
                        // Only an hour equal to the end hour reaches this branch, so 18:40 under
                        // "09:30-18:00" gives "18:40".
                        currentSelectTime = DateUtils.fillZero(endTimeData[0]) + ":"
                                + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
                    }
                }
            }
        } else {
            currentSelectTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":"
                    + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
        }

        timeParams.put("startHour", startHour);
        timeParams.put("endHour", endHour);
        timeParams.put("startMinute", startMinute);
        timeParams.put("endMinute", endMinute);
        timeParams.put("currentSelectTime", currentSelectTime);
        return timeParams;
    }

    /**
     * 获得当前预约时间
     *
     * @param shopTime 营业时间
     * @return 预约时间
     */
    public static String getAppointTime(String shopTime) {
        // The three branches below cover every hour (inside, at or before start, at or after end),
        // so this empty value is always replaced.
        String appointTime = "";
        // Each field calls initAppointTime once more, and each call reads the clock again. A
        // malformed or reversed range yields all zeros, which gives "00:00", or "00:mm" during
        // hour 0.
        int startHour = Integer.parseInt(initAppointTime(shopTime).get("startHour") + "");
        int endHour = Integer.parseInt(initAppointTime(shopTime).get("endHour") + "");
        int startMinute = Integer.parseInt(initAppointTime(shopTime).get("startMinute") + "");
        int endMinute = Integer.parseInt(initAppointTime(shopTime).get("endMinute") + "");
        // When the hour is strictly between the start and end hours, the result is the current
        // time, zero-padded to HH:mm.
        if (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour) {
            int currentHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            String currentHoursStr = currentHours + "";
            String currentMinuteStr = currentMinute + "";
            if (currentHours < 10) {
                currentHoursStr = "0" + currentHoursStr;
            }
            if (currentMinute < 10) {
                currentMinuteStr = "0" + currentMinuteStr;
            }
            appointTime = currentHoursStr + ":" + currentMinuteStr;
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            // At or before the start hour: the start time, or the current time once the start
            // hour has passed its start minute. For 09:30, 08:45 gives "09:30" and 09:45 gives "09:45".
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour && startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                String currentHoursStr = startHour + "";
                String currentMinuteStr = currentMinute + "";
                if (startHour < 10) {
                    currentHoursStr = "0" + currentHoursStr;
                }
                if (currentMinute < 10) {
                    currentMinuteStr = "0" + currentMinuteStr;
                }
                appointTime = currentHoursStr + ":" + currentMinuteStr;
            } else {
                String currentHoursStr = startHour + "";
                String currentMinuteStr = startMinute + "";
                if (startHour < 10) {
                    currentHoursStr = "0" + currentHoursStr;
                }
                if (startMinute < 10) {
                    currentMinuteStr = "0" + currentMinuteStr;
                }
                appointTime = currentHoursStr + ":" + currentMinuteStr;
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            // Past the end hour, or at or after its minute within the end hour, the result is the
            // end time; earlier minutes give the current time. For "09:30-18:15", 18:05 gives
            // "18:05", and both 18:20 and 19:00 give "18:15".
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour || endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                String currentHoursStr = endHour + "";
                String currentMinuteStr = endMinute + "";
                if (endHour < 10) {
                    currentHoursStr = "0" + currentHoursStr;
                }
                if (endMinute < 10) {
                    currentMinuteStr = "0" + currentMinuteStr;
                }
                appointTime = currentHoursStr + ":" + currentMinuteStr;
            } else {
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                String currentHoursStr = endHour + "";
                String currentMinuteStr = currentMinute + "";
                if (endHour < 10) {
                    currentHoursStr = "0" + currentHoursStr;
                }
                if (currentMinute < 10) {
                    currentMinuteStr = "0" + currentMinuteStr;
                }
                appointTime = currentHoursStr + ":" + currentMinuteStr;
            }
        }
        return appointTime;
    }

    /**
     * 将毫秒值格式化为日期
     *
     * @param time  时间戳
     * @param level 转换级别
     * @return 格式化后的日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String longToTime(long time, int level) {
        // Full pattern, kept for any level other than 1, 2, 5, 10 or 12.
        String format = "yyyy-MM-dd HH:mm:ss";
        // Level 1 keeps the year, 2 year and month, 5 the date, 10 adds the hour, and 12 adds the
        // minutes.
        switch (level) {
            case 1:
                format = "yyyy";
                break;
            case 2:
                format = "yyyy-MM";
                break;
            case 5:
                format = "yyyy-MM-dd";
                break;
            case 10:
                format = "yyyy-MM-dd HH";
                break;
            case 12:
                format = "yyyy-MM-dd HH:mm";
                break;
            default:
                break;
        }
        // A new formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        return sdf.format(time);

    }

    /**
     * 将指定格式的时间转换为yyyy-MM-dd格式的日期
     */
    public static String date2date(String dateTime, String format) {
        String dateStr = "";
        try {
            // An illegal pattern throws IllegalArgumentException, which is not caught; only
            // ParseException is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(dateTime);
            long ts = date.getTime();
            String res = String.valueOf(ts);
            // The value goes through epoch milliseconds and longToTime level 5, so "yyyyMMdd"
            // input comes back as yyyy-MM-dd.
            dateStr = longToTime(Long.parseLong(res), 5);
        } catch (ParseException e) {
            // Unparseable input returns the empty string.
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 时间值补零
     *
     * @param target 目标值
     * @return 补完零之后的值
     */
    public static String formateTenCount(int target) {
        // Pads values below 10 with one zero: 7 gives "07" and 12 gives "12".
        int ten = 10;
        return target < ten ? "0" + target : target + "";
    }

}
