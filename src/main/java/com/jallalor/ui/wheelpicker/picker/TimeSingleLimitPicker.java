/*
 * Hour-and-minute wheel picker whose minute wheel can be narrowed to a start and end time. The
 * constructor fills the hour list for 12- or 24-hour mode plus a full minute list, and preselects
 * the current time. setRange rebuilds the hour list, and makeCenterView reads it, the stored
 * selection and the limits when it builds the two WheelViews from the shared hours and minutes
 * lists. When limiting is on, each hour change goes through DateTimeUtils.timeMinuteLimit, which
 * rewrites the minute list for the start or end hour. The wheel listeners keep selectedHour and
 * selectedMinute current, and onSubmit hands them to the listener.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class TimeSingleLimitPicker extends WheelPicker {
    /**
     * HOUR_OF_DAY lists hours 00..23; HOUR lists 01..12 and reads the current hour from
     * Calendar.HOUR.
     */
    public static final int HOUR_OF_DAY = 0;
    public static final int HOUR = 1;
    private int mode;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HOUR_OF_DAY, HOUR})
    public @interface Mode {
    }


    /**
     * Labels are only tested for emptiness; makeCenterView shows ":" after the hours and a space
     * after the minutes, never the label text.
     */
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private String selectedHour = "";
    private String selectedMinute = "";
    private String selectedHour2 = "";
    private String selectedMinute2 = "";
    /**
     * When true, each hour change reshapes the minute wheel; the initial trim in makeCenterView
     * happens either way.
     */
    private boolean isLimitTime = false;
    /**
     * Defaults 0:00 to 24:60 cover the whole day; no listed hour equals 24, so the end-hour
     * branches stay idle until setRange changes them.
     */
    private int startMinuteTime = 0;
    private int endMinuteTime = 60;
    private int startHourTime = 0;
    private int endHourTime = 24;
    /**
     * Package-visible lists passed to the wheels; the minute list is cleared and refilled in place
     * when limits apply.
     */
    ArrayList<String> hours = new ArrayList<>();
    ArrayList<String> minutes = new ArrayList<>();
    private OnTimeSinglePickListener onTimePickListener;

    public TimeSingleLimitPicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        // Calendar.HOUR runs 0..11, and 0 (noon or midnight) is shown as 12 because the 12-hour
        // list holds 01..12.
        int currentHour = Calendar.getInstance().get(mode == HOUR ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
        if (mode == HOUR && currentHour == 0) {
            currentHour = 12;
        }
        selectedHour = DateUtils.fillZero(currentHour);
        selectedMinute = DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));

        if (mode == HOUR) {
            for (int i = 1; i <= 12; i++) {
                hours.add(DateUtils.fillZero(i));
            }
        } else {
            for (int h = 0; h < 24; h++) {
                hours.add(DateUtils.fillZero(h));
            }
        }
        for (int m = 0; m < 60; m++) {
            minutes.add(DateUtils.fillZero(m));
        }
    }

    public TimeSingleLimitPicker(Activity activity) {
        this(activity, HOUR_OF_DAY);
    }

    /**
     * Only emptiness matters: an empty label leaves its separator text blank.
     */
    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * Stored zero-padded, so 9 becomes "09". makeCenterView parses these with Integer.parseInt, so
     * they must stay numeric.
     */
    public void setSelectedItem(int hour, int minute) {
        selectedHour = DateUtils.fillZero(hour);
        selectedMinute = DateUtils.fillZero(minute);
    }

    public void setRange(int startHourTime, int startMinuteTime, int endHourTime, int endMinuteTime) {
        // Hours are rebuilt from scratch, so each call replaces the constructor's list and any
        // earlier range.
        hours.clear();
        this.startMinuteTime = startMinuteTime;
        this.endMinuteTime = endMinuteTime;
        this.startHourTime = startHourTime;
        this.endHourTime = endHourTime;
        // 12-hour mode lists start..end inclusive and leaves the minute list untouched.
        if (mode == HOUR) {
            for (int i = startHourTime; i <= endHourTime; i++) {
                hours.add(DateUtils.fillZero(i));
            }
        } else {
            // In 24-hour mode an end hour of 0 means the whole day; otherwise an end of 17:30
            // includes hour 17, while 17:00 stops at 16 because no minute of hour 17 is allowed.
            if (endHourTime != 0) {
                if (endMinuteTime != 0) {
                    for (int h = startHourTime; h <= endHourTime; h++) {
                        hours.add(DateUtils.fillZero(h));
                    }
                } else {
                    for (int h = startHourTime; h < endHourTime; h++) {
                        hours.add(DateUtils.fillZero(h));
                    }
                }
            } else {

                for (int h = 0; h < 24; h++) {
                    hours.add(DateUtils.fillZero(h));
                }
            }

            // Minutes are reset to 00..59; makeCenterView and the hour listener trim them for
            // boundary hours.
            minutes.clear();
            for (int m = 0; m < 60; m++) {
                minutes.add(DateUtils.fillZero(m));
            }
        }
    }

    public void setLimitTime(boolean isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public void setOnTimePickListener(OnTimeSinglePickListener listener) {
        this.onTimePickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // Both wheels take text size, colours and divider settings from WheelPicker; only the
        // minute wheel also gets the offset.
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        layout.addView(hourView);

        TextView hourTextView = new TextView(activity);
        hourTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hourTextView.setTextSize(textSize);
        hourTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel))
            hourTextView.setText(":");
        layout.addView(hourTextView);

        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        layout.addView(minuteView);

        TextView minuteTextView = new TextView(activity);
        minuteTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        minuteTextView.setTextSize(textSize);
        minuteTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(minuteLabel))
            minuteTextView.setText(" ");
        layout.addView(minuteTextView);

        hourView.setItems(hours, selectedHour);
        // The initial trim matches timeMinuteLimit but leaves the selection alone: with start
        // 09:20 and "09" selected, minutes become "20".."59"; at end 17:30 they become "00".."29",
        // and an end minute of 0 keeps the full list.
        if (Integer.parseInt(selectedHour) == startHourTime) {
            minutes.clear();
            for (int i = startMinuteTime; i < 60; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        } else if (Integer.parseInt(selectedHour) == endHourTime) {
            if (endMinuteTime != 0) {
                minutes.clear();
                for (int i = 0; i < endMinuteTime; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
            }
        }
        minuteView.setItems(minutes, selectedMinute);

        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Stored before any limiting, so onSubmit sees the new hour even when isLimitTime
                // is false.
                selectedHour = item;
                if (isLimitTime) {
                    // Passes the last stored minute; the limiter may clamp the minute wheel's
                    // selection into the new range.
                    DateTimeUtils.timeMinuteLimit(minuteView,item,startHourTime,startMinuteTime,minutes,endHourTime,endMinuteTime,selectedMinute);
                }
            }
        });
        // Keeps selectedMinute in step with the wheel for onSubmit and the next hour change.
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedMinute = item;
            }
        });
        return layout;
    }

    /**
     * 限制分钟
     */
    private void timeLimit(WheelView minuteView, String item) {
        // Same three-way narrowing as DateTimeUtils.timeMinuteLimit, applied to this picker's
        // fields; the hour is compared numerically, so "09" matches 9.
        if (Integer.parseInt(item) == startHourTime) {
            minutes.clear();
            if (startMinuteTime != 0) {
                for (int i = startMinuteTime; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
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
                for (int i = 0; i < endMinuteTime; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                if (Integer.parseInt(selectedMinute) >= endMinuteTime) {
                    minuteView.setItems(minutes, findItemIndex(minutes, endMinuteTime));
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
            // Other hours restore the full list only if a boundary hour had narrowed it.
            if (minutes.size() != 60) {
                minutes.clear();
                for (int i = 0; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                minuteView.setItems(minutes, selectedMinute);
            }
        }

    }


    @Override
    public void onSubmit() {
        // Without a listener, submitting does nothing; otherwise it receives the values the wheels
        // last reported.
        if (onTimePickListener != null) {
            onTimePickListener.onTimeSinglePicked(selectedHour, selectedMinute);
        }
    }

    /**
     * 从列表中找到指定选中的
     */
    private int findItemIndex(ArrayList<String> items, int item) {
        // Binary search by numeric value after one leading zero is dropped, so the list must stay
        // ascending; a missing value maps to index 0.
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
                return Integer.parseInt(lvalue) - Integer.parseInt(rvalue);
            }
        });
        return index < 0 ? 0 : index;
    }

    /**
     * Zero-padded hour string as last set or selected, such as "09".
     */
    public String getSelectedHour() {
        return selectedHour;
    }

    public String getSelectedMinute() {
        return selectedMinute;
    }

    /**
     * Receives hour and minute strings as the picker holds them, zero-padded.
     */
    public interface OnTimeSinglePickListener {
        void onTimeSinglePicked(String hour, String minute);
    }
}
