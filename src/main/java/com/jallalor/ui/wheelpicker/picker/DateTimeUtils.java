/*
 * Date comparisons and minute-wheel limiting for the wheel pickers. Each comparison method joins
 * its year, month and day strings (plus hour and minute) into a SimpleDateFormat pattern. It
 * parses both sides in the default time zone and compares epoch milliseconds, and on a
 * ParseException it prints the trace and returns false. timeMinuteLimit rewrites a caller-owned
 * minute list in place, depending on whether the chosen hour is the start hour, the end hour or
 * neither. It then pushes the list and a selection to the WheelView, using findItemIndex to find a
 * clamped minute.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.text.TextUtils;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class DateTimeUtils {
    /**
     * 判断时间是否在当前时间之前
     */
    public static boolean isDateBefore(String year, String month, String day) {
        boolean bl = false;
        // Now is formatted and parsed back so its time of day drops to midnight; a picked date
        // equal to today then gives diff 0 and returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String timeNowString = format.format(new Date());
        try {
            Date date = format.parse(timeNowString);
            // Month and day need no zero padding: with "-" between fields the parser accepts "3"
            // as well as "03", and the default lenient format rolls a value such as month 13 into
            // the next year.
            String datePickerString = year + "-" + month + "-" + day;
            Date date2 = format.parse(datePickerString);
            long diff = date2.getTime() - date.getTime();
            if (diff < 0) {
                bl = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bl;
    }

    public static boolean isDateBefore2(String year, String month, String day, String yearGet, String monthGet, String dayGet) {
        // True only when the first date (year, month, day) is strictly earlier than the second
        // (yearGet, monthGet, dayGet); equal dates return false.
        boolean bl = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String datePickerStringGet = yearGet + "-" + monthGet + "-" + dayGet;
            Date date = format.parse(datePickerStringGet);
            String datePickerString = year + "-" + month + "-" + day;
            Date date2 = format.parse(datePickerString);
            long diff = date2.getTime() - date.getTime();
            if (diff < 0) {
                bl = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bl;
    }

    /**
     * 判断时间是否在当前时间之前
     */
    public static boolean isDateBefore(String year, String month, String day, String hour, String minute) {
        boolean bl = false;
        // Seconds are lost in the format round trip, so a time within the current minute is not
        // before now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeNowString = format.format(new Date());
        try {
            Date date = format.parse(timeNowString);
            String datePickerString = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            Date date2 = format.parse(datePickerString);
            long diff = date2.getTime() - date.getTime();
            if (diff < 0) {
                bl = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bl;
    }

    /**
     * 判断时间是否在当前时间之前
     */
    public static boolean isDateLitmitTime(String year, String month, String day, String hour, String minute) {
        // Computes the same result as the minute-level isDateBefore: true only when the picked
        // minute is strictly earlier than the current minute.
        boolean bl = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeNowString = format.format(new Date());
        try {
            Date date = format.parse(timeNowString);
            String datePickerString = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            Date date2 = format.parse(datePickerString);
            long diff = date2.getTime() - date.getTime();
            if (diff < 0) {
                bl = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bl;
    }

    /**
     * 判断时间是否在当前时间一年之后
     */
    public static boolean isDateOneYearAfter(String year, String month, String day) {
        // Starts true, so only a date strictly later than the same day one year ahead keeps it; an
        // equal date and a parse failure both give false.
        boolean bl = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Calendar.MONTH is zero-based, hence the +1; the unpadded result parses like a padded
            // one.
            String dateTine = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String datePickerString = year + "-" + month + "-" + day;
            Date date2 = df.parse(datePickerString);
            Date date = df.parse(dateTine);
            long diff = date2.getTime() - date.getTime();
            if (diff <= 0) {
                bl = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            bl = false;
        }
        return bl;
    }

    /**
     * 限制分钟
     *
     * @param minuteView     分钟控件
     * @param item           小时
     * @param selectedMinute 选中分钟
     * @param startHourTime  起始小时
     * @param endHourTime    结束小时
     * @param minutes        分钟列表
     */
    public static void timeMinuteLimit(WheelView minuteView, String item, int startHourTime,
                                       int startMinuteTime, ArrayList<String> minutes,
                                       int endHourTime, int endMinuteTime, String selectedMinute) {
        // The start-hour branch is tested first, so when start and end hours are equal only it
        // runs; the minutes list is cleared and refilled in place, so the caller's list changes
        // too.
        if (Integer.parseInt(item) == startHourTime) {
            minutes.clear();
            if (startMinuteTime != 0) {
                for (int i = startMinuteTime; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                // Example: start 10:15 with "05" selected gives "15".."59" and, since 5 <= 15,
                // index 0 ("15"); a selected "30" is kept.
                if (Integer.parseInt(selectedMinute) <= startMinuteTime) {
                    minuteView.setItems(minutes, findItemIndex(minutes, startMinuteTime));
                } else {
                    minuteView.setItems(minutes, selectedMinute);
                }
            } else {
                if (minutes.size() != 60) {
                    minutes.clear();
                    for (int i = 0; i < 60; i++) {
                        minutes.add(DateUtils.fillZero(i));
                    }
                    if (Integer.parseInt(selectedMinute) <= startMinuteTime) {
                        minuteView.setItems(minutes, findItemIndex(minutes, startMinuteTime));
                    } else {
                        minuteView.setItems(minutes, selectedMinute);
                    }
                }
            }
        } else if (Integer.parseInt(item) == endHourTime) {
            minutes.clear();
            if (endMinuteTime != 0) {
                // The end minute itself is excluded: end 18:30 lists "00".."29".
                for (int i = 0; i < endMinuteTime; i++) {
                    minutes.add(DateUtils.fillZero(i));

                }
                // A selected minute at or past the end, say "45" with end 30, moves to
                // endMinuteTime - 1, which is index 29 ("29").
                if (Integer.parseInt(selectedMinute) >= endMinuteTime) {
                    minuteView.setItems(minutes, findItemIndex(minutes, endMinuteTime - 1));
                } else {
                    minuteView.setItems(minutes, selectedMinute);
                }
            } else {
                if (minutes.size() != 60) {
                    minutes.clear();
                    for (int i = 0; i < 60; i++) {
                        minutes.add(DateUtils.fillZero(i));
                    }
                    minuteView.setItems(minutes, selectedMinute);
                }
            }
        } else {
            // Any other hour restores the full list only when a boundary hour had narrowed it, so
            // an unchanged wheel is not reset.
            if (minutes.size() != 60) {
                minutes.clear();
                for (int i = 0; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                minuteView.setItems(minutes, selectedMinute);
            }
        }

    }


    /**
     * 从列表中找到指定选中的
     */
    private static int findItemIndex(ArrayList<String> items, int item) {
        // Collections.binarySearch passes each list element as lhs and the Integer key as rhs;
        // both are compared numerically after one leading zero is dropped, which needs the list in
        // ascending order.
        int index = Collections.binarySearch(items, item, new Comparator<Object>() {
            public int compare(Object lhs, Object rhs) {
                String lvalue = lhs.toString();
                String rvalue = rhs.toString();
                if (lvalue.startsWith("0")) {
                    lvalue = lvalue.substring(1);
                }
                if (rvalue.startsWith("0")) {
                    rvalue = rvalue.substring(1);
                }
                // A key of 0 becomes an empty string after the strip, so it is set back to "0";
                // list entries such as "00" still keep one digit.
                if (TextUtils.isEmpty(rvalue)) {
                    rvalue = "0";
                }
                if (TextUtils.isEmpty(rvalue)) {
                    rvalue = "0";
                }
                return Integer.parseInt(lvalue) - Integer.parseInt(rvalue);
            }
        });
        // A miss makes binarySearch return a negative insertion point, which becomes 0, the first
        // item, not the nearest one.
        return index < 0 ? 0 : index;
    }

}
