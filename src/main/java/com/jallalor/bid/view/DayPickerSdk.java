/*
 * Wraps three wheel-picker dialogs behind one configuration object built with the nested Builder:
 * one picks a date, one a time of day, and one both. The Builder fills defaults from the current
 * clock and colour resources, and build() copies every setting into a new DayPickerSdk. A caller
 * then invokes onDayPicker, onTimePicker or onDateTimePicker to create and show a fresh picker
 * with those settings. Each show method forwards the picked values to whichever of its two
 * listeners are set: one receives the raw string parts, the other a single formatted string. Start
 * and end hour both zero means no time limit, which is also the Builder's default.
 */
package com.jallalor.bid.view;

import android.app.Activity;

import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.jallalor.ui.wheelpicker.picker.TimeSingleLimitPicker;

import java.util.Calendar;

/**
 * Holds settings only; every call to a show method builds a new picker object, so one instance can
 * open its dialog more than once.
 */
public class DayPickerSdk {
    private Activity mActivity;
    /**
     * Passed unchanged to the DateFutureMaintainPicker constructor; its meaning is decided there.
     */
    private int dayPattern;
    private int defFocusColor;
    private int normalColor;
    private int cancleColor;
    private boolean topLineVisible;
    private int contentBackColor;
    private boolean topContentBackVisible;
    private int textSize;
    private boolean lineVisible;
    /**
     * Year range shared by the date and date-time pickers; the Builder default runs from the
     * current year to two years later.
     */
    private int startYear;
    private int endYear;
    /**
     * Initial date for onDayPicker only; the date-time picker always opens on today.
     */
    private int selectYear;
    /**
     * One-based month, because the Builder adds one to Calendar.MONTH.
     */
    private int selectMonth;
    private int selectDay;
    private boolean withWeeks;
    /**
     * Listeners come in pairs, one pair per dialog: one gets the raw parts, the other a formatted
     * string. Either, both or neither may be set.
     */
    private OnYearMonthDayPickListener mOnYearMonthDayPickListener;
    private OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener;
    /**
     * Passed to the TimeSingleLimitPicker constructor and nowhere else.
     */
    private int mode;
    /**
     * Together with endHour, startMinute and endMinute this forms the time window. startHour and
     * endHour both zero turns the limit off in onTimePicker and onDateTimePicker.
     */
    private int startHour;
    private int endHour;
    private int startMinute;
    private int endMinute;
    private OnTimeSinglePickListener mOnTimeSinglePickListener;
    private OnTimeSinglePickStrListener mOnTimeSinglePickStrListener;
    private OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener;
    private OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener;


    /**
     * Private, so instances come only from Builder.build(). It copies each argument into the field
     * of the same name without any checks.
     */
    private DayPickerSdk(Activity activity,
                        int dayPattern,
                        int defFocusColor,
                        int normalColor,
                        int cancleColor,
                        boolean topLineVisible,
                        int contentBackColor,
                        boolean topContentBackVisible,
                        int textSize,
                        boolean lineVisible,
                        int startYear,
                        int endYear,
                        int selectYear,
                        int selectMonth,
                        int selectDay,
                        boolean withWeeks,
                        OnYearMonthDayPickListener mOnYearMonthDayPickListener,
                        OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener,
                        int mode,
                        int startHour,
                        int endHour,
                        int startMinute,
                        int endMinute,
                        OnTimeSinglePickListener mOnTimeSinglePickListener,
                        OnTimeSinglePickStrListener mOnTimeSinglePickStrListener,
                        OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener,
                        OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener){
        this.mActivity=activity;
        this.dayPattern=dayPattern;
        this.defFocusColor=defFocusColor;
        this.normalColor=normalColor;
        this.cancleColor=cancleColor;
        this.topLineVisible=topLineVisible;
        this.contentBackColor=contentBackColor;
        this.topContentBackVisible=topContentBackVisible;
        this.textSize=textSize;
        this.lineVisible=lineVisible;
        this.startYear=startYear;
        this.endYear=endYear;
        this.selectYear=selectYear;
        this.selectMonth=selectMonth;
        this.selectDay=selectDay;
        this.withWeeks=withWeeks;
        this.mOnYearMonthDayPickListener=mOnYearMonthDayPickListener;
        this.mOnYearMonthDayWeakPickListener=mOnYearMonthDayWeakPickListener;
        this.mode=mode;
        this.startHour=startHour;
        this.endHour=endHour;
        this.startMinute=startMinute;
        this.endMinute=endMinute;
        this.mOnTimeSinglePickListener=mOnTimeSinglePickListener;
        this.mOnTimeSinglePickStrListener=mOnTimeSinglePickStrListener;
        this.mOnYearMonthDayTimePickListener=mOnYearMonthDayTimePickListener;
        this.mOnYearMonthDayTimeStrPickListener=mOnYearMonthDayTimeStrPickListener;
    }

    /**
     * Entry point that returns a Builder already holding defaults, so a caller only sets what
     * differs.
     */
    public static Builder build(Activity activity){
        return new Builder(activity);
    }



    /**
     * Shows a date picker styled from the fields, limited to startYear through endYear and opened
     * on selectYear, selectMonth and selectDay.
     */
    public void onDayPicker(){
        DateFutureMaintainPicker picker = new DateFutureMaintainPicker(mActivity,dayPattern);
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(topContentBackVisible);
        picker.setTextSize(textSize);
        picker.setLineVisible(lineVisible);
        picker.setRange(startYear, endYear);
        picker.setSelectedItem(selectYear, selectMonth,selectDay);

        // The picker reports strings, which are forwarded without parsing. Each non-null date
        // listener is called in turn, the raw one first.
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if(mOnYearMonthDayPickListener!=null){
                    mOnYearMonthDayPickListener.onDatePicked(year,month,day);
                }
                if(mOnYearMonthDayWeakPickListener!=null){
                    // Builds month-day, then looks up the weekday with DateUtils.getWeek on the
                    // full year-month-day string. It appends two spaces, the character 周 and that
                    // value, so the listener gets month-day followed by the weekday label.
                    String appointDay = month + "-" + day;
                    String week = DateUtils.getWeek(year + "-" + month + "-" + day);
                    appointDay += ("  周" + week);
                    mOnYearMonthDayWeakPickListener.onDatePicked(appointDay);
                }

            }
        });
        picker.show();
    }


    /**
     * Shows a single time-of-day picker created with mode. Unlike the other two dialogs, it does
     * not use the textSize, lineVisible and topContentBackVisible fields: it always uses size 20,
     * no lines and a visible top background.
     */
    public void onTimePicker(){
        TimeSingleLimitPicker picker = new TimeSingleLimitPicker(mActivity,mode);
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(true);
        // Both hours zero means no window; otherwise start and end hour and minute become the
        // selectable range. For example, startHour 9, startMinute 30, endHour 18, endMinute 0
        // limits choices to 9:30 through 18:00.
        if(startHour==0&&endHour==0){
            picker.setLimitTime(false);
        }else{
            picker.setRange(startHour, startMinute,endHour, endMinute);
            picker.setLimitTime(true);
        }
        picker.setTextSize(20);
        picker.setLineVisible(false);

        //设置默认范围，时间设置
        if ((startHour==0&&endHour==0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            // Initial selection: with no window, or when the current hour lies strictly inside it,
            // the picker opens on the current hour and minute.
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <=startHour) {
            // Current hour at or before startHour: if it equals startHour and the current minute
            // has reached startMinute, the current minute is kept; otherwise the picker opens on
            // startHour:startMinute. With a 9:30 start, 9:45 opens on 9:45 and 8:10 opens on 9:30.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour && startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            // Current hour at or after endHour: if past endHour, or at endHour with the minute at
            // or beyond endMinute, the picker opens on endHour:endMinute; otherwise it opens on
            // endHour with the current minute. With an 18:30 end, 19:05 opens on 18:30 and 18:10
            // stays 18:10.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour || endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(endHour, endMinute);
            } else {
                picker.setSelectedItem(endHour,Calendar.getInstance().get(Calendar.MINUTE));
            }
        }

        picker.setOnTimePickListener(new TimeSingleLimitPicker.OnTimeSinglePickListener() {
            @Override
            public void onTimeSinglePicked(String hour, String minute) {
                // Left-pads a single-digit minute that lacks a leading zero: "5" becomes "05",
                // while "05" and "15" pass unchanged. A minute that is not numeric and does not
                // start with 0 makes Integer.parseInt throw.
                if(!minute.startsWith("0")&&Integer.parseInt(minute)<10)
                    minute = "0" +minute;

                // Both listeners get the padded minute; the string listener gets the hour and
                // minute joined by a colon.
                if(mOnTimeSinglePickListener!=null){
                    mOnTimeSinglePickListener.onTimeSinglePicked(hour,minute);
                }
                if(mOnTimeSinglePickStrListener!=null){
                    String appointTime = hour + ":" + minute;
                    mOnTimeSinglePickStrListener.onTimeSinglePicked(appointTime);
                }
            }
        });
        picker.show();
    }

    /**
     * Shows a combined date and time picker whose constructor gets a fixed 3. The year range and
     * the hour and minute window are set together in one call, before the limit flag and the
     * initial selection.
     */
    public void onDateTimePicker(){
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(mActivity,3);
        picker.setRange(startYear, endYear,startHour, startMinute,endHour, endMinute);

        // Same rule as onTimePicker: both hours zero disables the time limit, although here the
        // range has already been handed to the picker either way.
        if(startHour==0&&endHour==0){
            picker.setLimitTime(false);
        }else{
            picker.setLimitTime(true);
        }

        //设置默认范围，时间设置
        if ((startHour==0&&endHour==0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            // Same initial-selection cases as onTimePicker, each prefixed with today's year,
            // one-based month (Calendar.MONTH plus one) and day of month. selectYear, selectMonth
            // and selectDay are not used by this dialog.
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DAY_OF_MONTH),Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <=startHour) {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == startHour && startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DAY_OF_MONTH),startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DAY_OF_MONTH),startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > endHour || endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DAY_OF_MONTH),endHour, endMinute);
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DAY_OF_MONTH),endHour,Calendar.getInstance().get(Calendar.MINUTE));
            }
        }
        // Here the styling comes after the selection and uses every configured style field,
        // including textSize, lineVisible and topContentBackVisible.
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(topContentBackVisible);
        picker.setTextSize(textSize);
        picker.setLineVisible(lineVisible);

        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if(mOnYearMonthDayTimePickListener!=null){
                    mOnYearMonthDayTimePickListener.onDateTimePicked(year,month,day,hour,minute);
                }
                if(mOnYearMonthDayTimeStrPickListener!=null){
                    // Joins the parts as year-month-day hour:minute, with one space between date
                    // and time, keeping each string exactly as the picker delivered it.
                    String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    mOnYearMonthDayTimeStrPickListener.onDateTimePicked(time);
                }
            }
        });
        picker.show();

    }






    /**
     * Collects settings through chained setters that each return this. build() may be called
     * repeatedly, each time producing a separate DayPickerSdk from the current values. Fields that
     * get no default here (hours, minutes, listeners, withWeeks) start at zero, null or false.
     */
    public static class Builder{
        private Activity mActivity;
        private int dayPattern;
        private int defFocusColor;
        private int normalColor;
        private int cancleColor;
        private boolean topLineVisible;
        private int contentBackColor;
        private boolean topContentBackVisible;
        private int textSize;
        private boolean lineVisible;
        private int startYear;
        private int endYear;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private boolean withWeeks;
        private OnYearMonthDayPickListener mOnYearMonthDayPickListener;
        private OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener;
        private int mode;
        private int startHour;
        private int endHour;
        private int startMinute;
        private int endMinute;
        private OnTimeSinglePickListener mOnTimeSinglePickListener;
        private OnTimeSinglePickStrListener mOnTimeSinglePickStrListener;
        private OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener;
        private OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener;

        /**
         * Needs a non-null Activity, because the colour defaults are read from its resources at
         * once. The defaults are resource colours, text size 20, no lines, a visible top
         * background, a date range from this year to two years on, and today selected.
         */
        private Builder(Activity activity){
            this.mActivity=activity;

            this.dayPattern = 0;
            this.defFocusColor = mActivity.getResources().getColor(R.color.color_text_little_black);
            this.normalColor = activity.getResources().getColor(R.color.color_text_little_gray);
            this.cancleColor = mActivity.getResources().getColor(R.color.color_text_little_gray);
            this.topLineVisible = false;
            // This colour is read through the fully qualified R class rather than the imported
            // one, so it relies on that resource existing there.
            this.contentBackColor =mActivity.getResources().getColor(com.jallalor.bid.activity.R.color.color_line_little_gray);
            this.topContentBackVisible = true;

            this.textSize = 20;
            this.lineVisible = false;

            this.startYear = Calendar.getInstance().get(Calendar.YEAR);
            this.endYear = Calendar.getInstance().get(Calendar.YEAR)+2;

            this.selectYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added to give the one-based month the
            // picker receives.
            this.selectMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
            this.selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            this.mode=0;
        }
        public Builder dayPattern(int dayPattern){
            this.dayPattern=dayPattern;
            return this;
        }
        public Builder defFocusColor(int defFocusColor){
            this.defFocusColor=defFocusColor;
            return this;
        }
        public Builder normalColor(int normalColor){
            this.normalColor=normalColor;
            return this;
        }
        public Builder cancleColor(int cancleColor){
            this.cancleColor=cancleColor;
            return this;
        }
        public Builder topLineVisible(boolean topLineVisible){
            this.topLineVisible=topLineVisible;
            return this;
        }
        public Builder contentBackColor(int contentBackColor){
            this.contentBackColor=contentBackColor;
            return this;
        }
        public Builder topContentBackVisible(boolean topContentBackVisible){
            this.topContentBackVisible=topContentBackVisible;
            return this;
        }
        public Builder textSize(int textSize){
            this.textSize=textSize;
            return this;
        }
        public Builder lineVisible(boolean lineVisible){
            this.lineVisible=lineVisible;
            return this;
        }
        public Builder startYear(int startYear){
            this.startYear=startYear;
            return this;
        }
        public Builder endYear(int endYear){
            this.endYear=endYear;
            return this;
        }
        public Builder selectYear(int selectYear){
            this.selectYear=selectYear;
            return this;
        }
        public Builder selectMonth(int selectMonth){
            this.selectMonth=selectMonth;
            return this;
        }
        public Builder selectDay(int selectDay){
            this.selectDay=selectDay;
            return this;
        }
        public Builder withWeeks(boolean withWeeks){
            this.withWeeks=withWeeks;
            return this;
        }
        public Builder onYearMonthDayPickListener(OnYearMonthDayPickListener mOnYearMonthDayPickListener){
            this.mOnYearMonthDayPickListener=mOnYearMonthDayPickListener;
            return this;
        }
        public Builder onYearMonthDayWeakPickListener(OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener){
            this.mOnYearMonthDayWeakPickListener=mOnYearMonthDayWeakPickListener;
            return this;
        }
        public Builder mode(int mode){
            this.mode=mode;
            return this;
        }
        /**
         * Leaving both startHour and endHour at zero keeps both time pickers unlimited.
         */
        public Builder startHour(int startHour){
            this.startHour=startHour;
            return this;
        }
        public Builder endHour(int endHour){
            this.endHour=endHour;
            return this;
        }
        public Builder startMinute(int startMinute){
            this.startMinute=startMinute;
            return this;
        }
        public Builder endMinute(int endMinute){
            this.endMinute=endMinute;
            return this;
        }
        public Builder onTimeSinglePickListener(OnTimeSinglePickListener mOnTimeSinglePickListener){
            this.mOnTimeSinglePickListener=mOnTimeSinglePickListener;
            return this;
        }
        public Builder onTimeSinglePickStrListener(OnTimeSinglePickStrListener mOnTimeSinglePickStrListener){
            this.mOnTimeSinglePickStrListener=mOnTimeSinglePickStrListener;
            return this;
        }
        public Builder onYearMonthDayTimePickListener(OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener){
            this.mOnYearMonthDayTimePickListener=mOnYearMonthDayTimePickListener;
            return this;
        }
        public Builder onYearMonthDayTimeStrPickListener(OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener){
            this.mOnYearMonthDayTimeStrPickListener=mOnYearMonthDayTimeStrPickListener;
            return this;
        }

        /**
         * Every field is passed by position, so the order must match the private constructor's
         * parameter list. Many neighbours share the same int or boolean type, so a swapped pair
         * would still compile.
         */
        public DayPickerSdk build(){
            return new DayPickerSdk(mActivity,
                    dayPattern,
                    defFocusColor,
                    normalColor,
                    cancleColor,
                    topLineVisible,
                    contentBackColor,
                    topContentBackVisible,
                    textSize,
                    lineVisible,
                    startYear,
                    endYear,
                    selectYear,
                    selectMonth,
                    selectDay,
                    withWeeks,
                    mOnYearMonthDayPickListener,
                    mOnYearMonthDayWeakPickListener,
                    mode,
                    startHour,
                    endHour,
                    startMinute,
                    endMinute,
                    mOnTimeSinglePickListener,
                    mOnTimeSinglePickStrListener,
                    mOnYearMonthDayTimePickListener,
                    mOnYearMonthDayTimeStrPickListener
                         );
        }
    }


    /**
     * Receives the date parts from onDayPicker as the picker's own strings.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
    /**
     * Receives the month-day plus weekday text built in onDayPicker.
     */
    public interface OnYearMonthDayWeakPickListener {
        void onDatePicked(String appointDay);
    }

    public interface OnTimeSinglePickListener{
        void onTimeSinglePicked(String hour,String minute);
    }
    /**
     * Receives hour:minute with the minute already padded to two digits when it was a single
     * digit.
     */
    public interface OnTimeSinglePickStrListener{
        void onTimeSinglePicked(String time);
    }

    public interface OnYearMonthDayTimePickListener{
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
    /**
     * Receives a single year-month-day hour:minute string built from the picker's parts.
     */
    public interface OnYearMonthDayTimeStrPickListener{
        void onDateTimePicked(String time);
    }

}
