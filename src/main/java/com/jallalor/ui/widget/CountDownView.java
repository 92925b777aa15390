/*
 * Shows a countdown as hour, minute and second text fields inflated from a layout, and ticks it
 * down once per second. init turns the gap between two millisecond timestamps into whole seconds.
 * If that is positive, start posts a runnable on the view's Handler. Each run lowers the shared
 * mSeconds and sends a message; the Handler formats the remaining time and writes it into the
 * fields. With day display on, hours wrap at 24 and the whole-day count goes to a DayCallBack
 * instead. onDestory sets the stop flag, which ends the rescheduling loop.
 */
package com.jallalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.R;

import java.util.HashMap;

public class CountDownView extends LinearLayout{
    private Context mContext;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvHourPoint;
    private TextView tvMinutePoint;
    /**
     * Remaining seconds: runnable lowers it on each tick and the handler reads it to render. It
     * keeps its last value when init gets a gap that is not positive.
     */
    private long mSeconds;
    private final int whatCountDownTick = 1;
    /**
     * Checked by runnable before it decrements and before it reposts, so once true no further tick
     * is produced or scheduled.
     */
    private boolean stop;
    private boolean isShowDay = false;
    private DayCallBack dayCallBack;

    public CountDownView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @SuppressLint("CutPasteId")
    private void initView() {
        // Inflating with a null parent ignores the layout root's own layout params. removeAllViews
        // then makes the inflated tree this view's only child.
        View timeView = LayoutInflater.from(mContext).inflate(R.layout.view_count_down, null);
        tvHour = (TextView) timeView.findViewById(R.id.tvHour);
        tvMinute = (TextView) timeView.findViewById(R.id.tvMinute);
        tvSecond = (TextView) timeView.findViewById(R.id.tvSecond);
        tvHourPoint = (TextView) timeView.findViewById(R.id.tvHourPoint);
        tvMinutePoint = (TextView) timeView.findViewById(R.id.tvMinutePoint);
        removeAllViews();
        addView(timeView);
    }

    /**
     * Both times are in milliseconds and integer division truncates: expire 10500 with now 0 gives
     * 10 seconds. A gap of zero or less starts nothing, so the fields keep their current text.
     */
    public void init(long expireTime , long nowTime){
        stop = false;
        long seconds = (expireTime - nowTime) / 1000;
        if(seconds > 0){
            mSeconds = seconds;
            start();
        }
    }

    public void onDestory(){
        stop = true;
    }

    /**
     * removeCallbacks first keeps repeated calls from stacking runnables, which would lower
     * mSeconds more than once per second. Because the first tick is delayed a second, a 10-second
     * countdown first shows 00:00:09.
     */
    public void start(){
        if(mHandler != null){
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    public void setTextColor(int color){
        tvHour.setTextColor(color);
        tvMinute.setTextColor(color);
        tvSecond.setTextColor(color);
    }

    public void setShowDay(boolean isShowDay){
        this.isShowDay = isShowDay;
    }

    public void setTextPointColor(int color){
        tvHourPoint.setTextColor(color);
        tvMinutePoint.setTextColor(color);
    }

    /**
     * The casts need each field's parent in view_count_down to be a LinearLayout, or a
     * ClassCastException is thrown. Each field becomes a px-by-px square.
     */
    public void setTextWidthAndHeight(int px){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvHour.getLayoutParams();
        lp.width = px;
        lp.height = px;
        tvHour.setLayoutParams(lp);

        LinearLayout.LayoutParams lpMinute = (LinearLayout.LayoutParams) tvMinute.getLayoutParams();
        lpMinute.width = px;
        lpMinute.height = px;
        tvMinute.setLayoutParams(lpMinute);

        LinearLayout.LayoutParams lpSecond = (LinearLayout.LayoutParams) tvSecond.getLayoutParams();
        lpSecond.width = px;
        lpSecond.height = px;
        tvSecond.setLayoutParams(lpSecond);
    }

    public void setTextBackColor(Drawable drawable){
        tvHour.setBackground(drawable);
        tvMinute.setBackground(drawable);
        tvSecond.setBackground(drawable);
    }


    /**
     * Decrements before messaging, so the handler always renders the post-decrement value. After
     * reaching zero it sends no more messages but keeps reposting itself every second until stop
     * is set.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!stop){
                if(mSeconds > 0){
                    mSeconds--;
                    mHandler.sendEmptyMessage(whatCountDownTick);
                }
            }
            if(!stop){
                mHandler.postDelayed(this , 1000);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case whatCountDownTick:
                    // Reached by the message sent when mSeconds drops from 1 to 0, which leaves
                    // the display at 00:00:00.
                    if(mSeconds <= 0){
                        tvHour.setText("00");
                        tvMinute.setText("00");
                        tvSecond.setText("00");
                    }else{
                        // Example: 90061 seconds gives day 1, hour 1, minute 1 and second 1. The
                        // fields show 01, 01, 01 and the callback gets "1".
                        if(isShowDay){
                            HashMap<String, String> params = secondTimeSecond(mSeconds);
                            tvHour.setText(params.get("hourString"));
                            tvMinute.setText(params.get("minuteString"));
                            tvSecond.setText(params.get("secondString"));
                            if(dayCallBack != null){
                                dayCallBack.dayCallBack(params.get("dayString"));
                            }
                        }else{
                            HashMap<String, String> params = second2TimeSecond(mSeconds);
                            tvHour.setText(params.get("hourString"));
                            tvMinute.setText(params.get("minuteString"));
                            tvSecond.setText(params.get("secondString"));
                        }

                    }
                    break;
            }
        }
    };

    /**
     *
     * @param second 秒数
     */
    private HashMap<String, String> second2TimeSecond(long second){
        final long hour = second/3600;
        final long minute = second % 3600 / 60;
        final long secondeMinute = second % 60;
        String hourString;
        String minuteString;
        String secondString;
        if (hour < 10) {
            hourString = "0";
            if (hour == 0) {
                hourString += "0";
            } else {
                hourString += String.valueOf(hour);
            }
        } else {
            hourString = String.valueOf(hour);
        }
        if (minute < 10) {
            minuteString = "0";
            if (minute == 0) {
                minuteString += "0";
            } else {
                minuteString += String.valueOf(minute);
            }
        } else {
            minuteString = String.valueOf(minute);
        }
        if (secondeMinute < 10) {
            secondString = "0";
            if (secondeMinute == 0) {
                secondString += "0";
            } else {
                secondString += String.valueOf(secondeMinute);
            }
        } else {
            secondString = String.valueOf(secondeMinute);
        }
        HashMap<String,String> timesMap = new HashMap<>(3);
        timesMap.put("hourString", hourString);
        timesMap.put("minuteString", minuteString);
        timesMap.put("secondString", secondString);
        return timesMap;
    }

    /**
     *
     * @param second 秒数
     */
    private HashMap<String, String> secondTimeSecond(long second){
        String dayString;
        String hourString;
        String minuteString;
        String secondString;
        final long day = second / 86400;
        final long hour = second % 86400 / 3600;
        final long minute = second % 3600 / 60;
        final long secondeMinute = second % 60;
        if (day == 0) {
            dayString = "0";
        } else {
            dayString = String.valueOf(day);
        }

        if (hour < 10) {
            hourString = "0";
            if (hour == 0) {
                hourString += "0";
            } else {
                hourString += String.valueOf(hour);
            }
        } else {
            hourString = String.valueOf(hour);
        }
        if (minute < 10) {
            minuteString = "0";
            if (minute == 0) {
                minuteString += "0";
            } else {
                minuteString += String.valueOf(minute);
            }
        } else {
            minuteString = String.valueOf(minute);
        }
        if (secondeMinute < 10) {
            secondString = "0";
            if (secondeMinute == 0) {
                secondString += "0";
            } else {
                secondString += String.valueOf(secondeMinute);
            }
        } else {
            secondString = String.valueOf(secondeMinute);
        }
        HashMap<String,String> timesMap = new HashMap<>(4);
        timesMap.put("dayString", dayString);
        timesMap.put("hourString", hourString);
        timesMap.put("minuteString", minuteString);
        timesMap.put("secondString", secondString);
        return timesMap;
    }

    /**
     * Called on every tick in day mode while mSeconds is above zero, with the unpadded day count.
     */
    public interface DayCallBack{
        void dayCallBack(String day);
    }

    public void setDayCallBack(DayCallBack dayCallBack) {
        this.dayCallBack = dayCallBack;
    }
}
