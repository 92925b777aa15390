/*
 * Shared base for the date pickers. It holds the year, month, day, hour and minute choices as
 * strings, builds wheels for them in makeCenterView, and lets subclasses check them in onSubmit.
 * The year, month and day wheels are always created and some are hidden by mode; hour and minute
 * wheels are added only with withTime. Wheel listeners write back into the selected* fields and
 * rebuild the day list when the year or month changes. Range and selection setters only change
 * fields, so they take effect at the next makeCenterView.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年月日（可带时分）滚轮选择器的公共部分，各日期选择器在 onSubmit 中检查日期范围
 */
abstract class DateWheelPicker extends WheelPicker {
    /**
     * The first three pick which date wheels show; the last two pick how hours are labelled.
     */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    private final int dateMode;
    private final boolean withTime;
    private final int timeMode;
    protected int textNormalSize = 0;
    /**
     * Items shown by the wheels; buildTimeLists rebuilds hours and minutes, and refreshDays
     * rebuilds days.
     */
    protected ArrayList<String> years = new ArrayList<>();
    protected ArrayList<String> months = new ArrayList<>();
    protected ArrayList<String> days = new ArrayList<>();
    protected ArrayList<String> hours = new ArrayList<>();
    protected ArrayList<String> minutes = new ArrayList<>();
    /**
     * Current choices in the same text form as the list items; the hour stays in 0–23 form even
     * when shown as 12-hour.
     */
    protected String selectedYear;
    protected String selectedMonth;
    protected String selectedDay;
    protected String selectedHour;
    protected String selectedMinute;
    /**
     * Time window; used only when isLimitTime is true and the start and end hours are not both 0.
     */
    protected boolean isLimitTime = false;
    protected int startHourTime = 0;
    protected int startMinuteTime = 0;
    protected int endHourTime = 0;
    protected int endMinuteTime = 0;

    DateWheelPicker(Activity activity, int dateMode, boolean withTime, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.withTime = withTime;
        this.timeMode = timeMode;
        // Defaults: this year to next, twelve months, the current date and time selected, and full
        // hour and minute lists.
        Calendar now = Calendar.getInstance();
        setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 1);
        for (int m = 1; m <= 12; m++) {
            months.add(DateUtils.fillZero(m));
        }
        selectedYear = String.valueOf(now.get(Calendar.YEAR));
        selectedMonth = DateUtils.fillZero(now.get(Calendar.MONTH) + 1);
        selectedDay = DateUtils.fillZero(now.get(Calendar.DAY_OF_MONTH));
        selectedHour = DateUtils.fillZero(now.get(Calendar.HOUR_OF_DAY));
        selectedMinute = DateUtils.fillZero(now.get(Calendar.MINUTE));
        fillHours(0, 24);
        fillMinutes(0, 60);
    }

    public void setRange(int startYear, int endYear) {
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
    }

    /**
     * Only stores the values; when the wheels are built, a year outside the list becomes its first
     * entry and a day past the month's end becomes the last day.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = String.valueOf(year);
        selectedMonth = DateUtils.fillZero(month);
        selectedDay = DateUtils.fillZero(day);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day);
        setSelectedItem(hour, minute);
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = DateUtils.fillZero(hour);
        selectedMinute = DateUtils.fillZero(minute);
    }

    /**
     * E.g. fillHours(9, 18) lists the hours 9 through 17.
     */
    private void fillHours(int from, int toExclusive) {
        hours.clear();
        for (int h = from; h < toExclusive; h++) {
            hours.add(DateUtils.fillZero(h));
        }
    }

    /**
     * 小时轮显示的文字：hours 总是 00..23 制（选中项按下标取回），HOUR_12 时显示为上午12..下午11
     */
    private ArrayList<String> hourItems() {
        if (timeMode != HOUR_12) {
            return hours;
        }
        // The labels are a new list of the same length, so wheel indexes map one-to-one onto
        // hours. Example: hour 0 gets 上午 with 12, hour 12 gets 下午 with 12, and hour 13 gets 下午
        // with 1.
        ArrayList<String> items = new ArrayList<>();
        for (String hour : hours) {
            int h = Integer.parseInt(hour);
            items.add((h < 12 ? "上午" : "下午") + DateUtils.fillZero(h % 12 == 0 ? 12 : h % 12));
        }
        return items;
    }

    private void fillMinutes(int from, int toExclusive) {
        minutes.clear();
        for (int m = from; m < toExclusive; m++) {
            minutes.add(DateUtils.fillZero(m));
        }
    }

    /**
     * 营业时间：limitTime 为 true 时小时只列出 startHour..endHour（endMinute 为0时不含 endHour），
     * 起止小时的分钟也随之裁剪
     */
    protected void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHourTime = startHour;
        this.startMinuteTime = startMinute;
        this.endHourTime = endHour;
        this.endMinuteTime = endMinute;
    }

    private boolean hasTimeLimit() {
        return isLimitTime && !(startHourTime == 0 && endHourTime == 0);
    }

    private void buildTimeLists() {
        if (hasTimeLimit()) {
            // The end hour is listed only when endMinuteTime is non-zero. Example: a 9:30–18:00
            // window lists hours 9 to 17, and 9:30–18:15 lists 9 to 18.
            fillHours(startHourTime, endMinuteTime != 0 ? endHourTime + 1 : endHourTime);
            // A selected hour before the window moves to the start hour and minute; one after it
            // moves to the last listed hour.
            int hour = Integer.parseInt(selectedHour);
            if (hour < startHourTime) {
                selectedHour = DateUtils.fillZero(startHourTime);
                selectedMinute = DateUtils.fillZero(startMinuteTime);
            } else if (!hours.contains(selectedHour)) {
                selectedHour = hours.get(hours.size() - 1);
            }
            hour = Integer.parseInt(selectedHour);
            // Edge hours get cut minute lists. Example: with 9:30–18:15, hour 9 lists minutes
            // 30–59 and hour 18 lists 0–14.
            if (hour == startHourTime) {
                fillMinutes(startMinuteTime, 60);
            } else if (hour == endHourTime && endMinuteTime != 0) {
                fillMinutes(0, endMinuteTime);
            } else {
                fillMinutes(0, 60);
            }
        } else {
            fillHours(0, 24);
            fillMinutes(0, 60);
        }
    }

    /**
     * Adds the wheel and then its label, so each wheel takes two children: the wheel at an even
     * index and its label right after.
     */
    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheelView = new WheelView(activity);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (textNormalSize > 0) {
            wheelView.setTextSize(textSize, textNormalSize);
        } else {
            wheelView.setTextSize(textSize);
        }
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setLineVisible(lineVisible);
        wheelView.setLineColor(lineColor);
        wheelView.setOffset(offset);
        layout.addView(wheelView);
        TextView labelView = new TextView(activity);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelView.setTextSize(textSize);
        labelView.setTextColor(textColorFocus);
        labelView.setText(label);
        layout.addView(labelView);
        return wheelView;
    }

    /**
     * Example: with maxDays 30, a selected day 31 becomes 30 before the list goes to the wheel.
     */
    private void refreshDays(WheelView dayView) {
        int maxDays = DateUtils.calculateDaysInMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
        days.clear();
        for (int d = 1; d <= maxDays; d++) {
            days.add(DateUtils.fillZero(d));
        }
        if (Integer.parseInt(selectedDay) > maxDays) {
            selectedDay = DateUtils.fillZero(maxDays);
        }
        dayView.setItems(days, selectedDay);
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView yearView = addWheel(layout, "年");
        final WheelView monthView = addWheel(layout, "月");
        final WheelView dayView = addWheel(layout, "日");
        // Children run year, 年, month, 月, day, 日, so index 1 is the year label and index 5 the day
        // label.
        if (dateMode == MONTH_DAY) {
            yearView.setVisibility(View.GONE);
            layout.getChildAt(1).setVisibility(View.GONE);
        } else if (dateMode == YEAR_MONTH) {
            dayView.setVisibility(View.GONE);
            layout.getChildAt(5).setVisibility(View.GONE);
        }

        // With an empty year list the selection is left as it is.
        if (!years.contains(selectedYear) && !years.isEmpty()) {
            selectedYear = years.get(0);
        }
        yearView.setItems(years, selectedYear);
        monthView.setItems(months, selectedMonth);
        refreshDays(dayView);

        // Year and month both rebuild days, since the day count depends on both.
        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedYear = item;
                refreshDays(dayView);
            }
        });
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedMonth = item;
                refreshDays(dayView);
            }
        });
        dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedDay = item;
            }
        });

        if (withTime) {
            // Time lists are built before the wheels, so the wheels start with the windowed lists
            // and the adjusted selection.
            buildTimeLists();
            final WheelView hourView = addWheel(layout, "时");
            final WheelView minuteView = addWheel(layout, "分");
            // The hour wheel shows hourItems but is selected by index into hours, so 12-hour text
            // never has to match selectedHour; both fields are then read back from the wheels.
            hourView.setItems(hourItems(), hours.indexOf(selectedHour));
            minuteView.setItems(minutes, selectedMinute);
            selectedHour = hours.get(hourView.getSelectedIndex());
            selectedMinute = minuteView.getSelectedItem();
            hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    // Taking the hour from hours by index keeps it in 0–23 form; inside a window,
                    // DateTimeUtils.timeMinuteLimit updates the minute wheel and the minute is
                    // read back from it.
                    selectedHour = hours.get(selectedIndex);
                    if (hasTimeLimit()) {
                        DateTimeUtils.timeMinuteLimit(minuteView, selectedHour, startHourTime, startMinuteTime, minutes, endHourTime, endMinuteTime, selectedMinute);
                        selectedMinute = minuteView.getSelectedItem();
                    }
                }
            });
            minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    selectedMinute = item;
                }
            });
        }
        return layout;
    }

    /**
     * Used by subclasses to explain a rejected submit.
     */
    protected void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
