/*
 * Schedules broadcast alarms through AlarmManager and makes them repeat by re-arming them. Each
 * setAlarm overload works out a first trigger time and an interval. It packs the interval,
 * message, id and notify type into an Intent for the given action and passes it to setAlarmTime,
 * which registers a one-shot RTC_WAKEUP alarm keyed by that action and id. When the alarm fires,
 * AlarmReceiver reads the extras and, if the interval is non-zero, schedules the same Intent again
 * that far ahead. cancelAlarm ends a chain when given the same action and id.
 */
package com.jallalor.mds.sdk.vin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

@SuppressWarnings("unused")
public class AlarmManagerUtil {
    public static final String EXT_NOTIFY_TYPE = "notifyType";
    public static final String EXT_MSG = "msg";
    public static final String EXT_ID = "id";
    public static final String EXT_INTERVAL_MILLIS = "intervalMillis";
    public static final String ACTION_ALARM = "com.jallalor.alarm.clock";

    public static final int NOTIFY_TYPE_NONE = 0;
    public static final int NOTIFY_TYPE_RING = 1;
    public static final int NOTIFY_TYPE_VIBRATE = 2;

    public enum Flag {
        ONCE(0), DAY(1), WEEK(2), HOUR(3), MINUTE(4), SECOND(5);

        Flag(int v) {
            flag = v;
        }

        private int flag;
    }

    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The id extra is the request code, so a new alarm with the same action and id replaces
        // the earlier one through FLAG_CANCEL_CURRENT.
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra(EXT_ID, 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        int interval = (int) intent.getLongExtra(EXT_INTERVAL_MILLIS, 0);
        // From KitKat on, set() may be delayed and batched. setWindow with a zero-length window
        // asks for delivery at timeInMillis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, 0, sender);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
    }

    /**
     * Needs the action and id used when the alarm was set. PendingIntent matching ignores extras,
     * so a bare Intent with the same action finds the alarm.
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }

    /**
     * Targets today at hour:minute:second. week runs from 1 (Monday) to 7 (Sunday), or 0 for none,
     * and is only read for DAY and WEEK.
     */
    public static void setAlarm(Context context, String action, Flag flag, int hour, int minute, int second, int id, int week, String msg, int notifyType) {
        long intervalMillis = 0;
        long timeInMillis = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute, second);
        switch (flag) {
            case ONCE:
                break;
            case DAY:
                intervalMillis = AlarmManager.INTERVAL_DAY;
                break;
            case WEEK:
                intervalMillis = AlarmManager.INTERVAL_DAY * 7;
                break;
            case HOUR:
                intervalMillis = AlarmManager.INTERVAL_HOUR;
                break;
            case MINUTE:
                // 3,600,000 / 60 = 60,000 ms.
                intervalMillis = AlarmManager.INTERVAL_HOUR / 60;
                break;
            case SECOND:
                intervalMillis = 1000;
                break;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXT_INTERVAL_MILLIS, intervalMillis);
        intent.putExtra(EXT_MSG, msg);
        intent.putExtra(EXT_ID, id);
        intent.putExtra(EXT_NOTIFY_TYPE, notifyType);
        timeInMillis = calendar.getTimeInMillis();
        // DAY and WEEK choose the date through calMethod. Other flags push a past time forward by
        // whole steps. For example, HOUR for 09:00 set at 10:30 gives 1.5 h / 1 h = 1, plus 1, so
        // 2 steps and a trigger at 11:00. ONCE steps by a day, giving tomorrow at the same time.
        if (flag == Flag.DAY || flag == Flag.WEEK) {
            timeInMillis = calMethod(week, calendar.getTimeInMillis());
        } else {
            long now = System.currentTimeMillis();
            if (timeInMillis <= now) {
                long step = intervalMillis != 0 ? intervalMillis : AlarmManager.INTERVAL_DAY;
                timeInMillis += ((now - timeInMillis) / step + 1) * step;
            }
        }
        setAlarmTime(context, timeInMillis, intent);
    }

    /**
     * Starts from the current time, so the first broadcast is due at once. times scales the unit,
     * and the L literals keep the product in long: 30 days is 2,592,000,000 ms, more than an int
     * holds.
     */
    public static void setAlarm(Context context, String action, Flag flag, int times, int id, String msg, int notifyType) {
        long intervalMillis = 0;
        long timeInMillis = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        switch (flag) {
            case ONCE:
                break;
            case DAY:
                intervalMillis = times * 24L * 3600 * 1000;
                break;
            case WEEK:
                intervalMillis = times * 24L * 3600 * 1000 * 7;
                break;
            case HOUR:
                intervalMillis = times * 3600L * 1000;
                break;
            case MINUTE:
                intervalMillis = times * 60L * 1000;
                break;
            case SECOND:
                intervalMillis = times * 1000L;
                break;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXT_INTERVAL_MILLIS, intervalMillis);
        intent.putExtra(EXT_MSG, msg);
        intent.putExtra(EXT_ID, id);
        intent.putExtra(EXT_NOTIFY_TYPE, notifyType);
        timeInMillis = calendar.getTimeInMillis();
        setAlarmTime(context, timeInMillis, intent);
    }

    public static void setAlarm(Context context, Flag flag, int hour, int minute, int id, int week, String msg, int notifyType) {
        // Fills in ACTION_ALARM as the action and 0 for the second.
        setAlarm(context, ACTION_ALARM, flag, hour, minute, 0, id, week, msg, notifyType);
    }

    /**
     * Moves dateTime to the requested weekday. Weekday 5 on a Wednesday (3) adds 2 days, and
     * weekday 1 on a Thursday (4) adds 1 - 4 + 7 = 4 days. On the same weekday, dateTime is kept
     * if still ahead, otherwise a week is added. weekflag 0 means today, or tomorrow if the time
     * has passed. The int day product peaks at 6 days, 518,400,000 ms, which is within int range.
     */
    private static long calMethod(int weekflag, long dateTime) {
        long time = 0;
        if (weekflag != 0) {
            Calendar c = Calendar.getInstance();
            // map Calendar.DAY_OF_WEEK (Sunday = 1) to Monday = 1 .. Sunday = 7
            int week = c.get(Calendar.DAY_OF_WEEK);
            if (1 == week) {
                week = 7;
            } else if (2 == week) {
                week = 1;
            } else if (3 == week) {
                week = 2;
            } else if (4 == week) {
                week = 3;
            } else if (5 == week) {
                week = 4;
            } else if (6 == week) {
                week = 5;
            } else if (7 == week) {
                week = 6;
            }
            if (weekflag == week) {
                if (dateTime > System.currentTimeMillis()) {
                    time = dateTime;
                } else {
                    time = dateTime + (AlarmManager.INTERVAL_DAY * 7);
                }
            } else if (weekflag > week) {
                time = dateTime + (weekflag - week) * 24 * 3600 * 1000;
            } else if (weekflag < week) {
                time = dateTime + ((weekflag - week + 7) * 24 * 3600 * 1000);
            }
        } else {
            if (dateTime > System.currentTimeMillis()) {
                time = dateTime;
            } else {
                time = dateTime + AlarmManager.INTERVAL_DAY;
            }
        }
        return time;
    }

    /**
     * Fields hold the extras of the last broadcast this instance received.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        private String msg = null;
        private long intervalMillis = 0;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getIntervalMillis() {
            return intervalMillis;
        }

        public void setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public void setNotifyType(int notifyType) {
            this.notifyType = notifyType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int notifyType = 0;
        private int id = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            msg = intent.getStringExtra(AlarmManagerUtil.EXT_MSG);
            intervalMillis = intent.getLongExtra(AlarmManagerUtil.EXT_INTERVAL_MILLIS, 0);
            // A non-zero interval re-arms with the same Intent, keeping its id and extras. ONCE
            // alarms carry interval 0, so their chain ends here.
            if (intervalMillis != 0)
                setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent);
            notifyType = intent.getIntExtra(AlarmManagerUtil.EXT_NOTIFY_TYPE, 0);
            id = intent.getIntExtra(AlarmManagerUtil.EXT_ID, 0);
        }
    }
}
