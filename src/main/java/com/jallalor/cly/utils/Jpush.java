/*
 * Thin static wrappers around JPushInterface that pass the given context straight through: they
 * start the SDK, report activity pause and resume, stop and resume delivery, set a daily delivery
 * window, and set the alias with tags.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Jpush消息推送
 */
public class Jpush {
    //设置
    public static final int JUPH_SET_OPEN = 1;
    public static final int JUPH_SET_CLOSE = 0;

    /**
     * 初始化极光推送
     */
    public static void initJpush(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 极光推送onPause
     */
    public static void onPauseJpush(Context context) {
        JPushInterface.onPause(context);
    }

    /**
     * 极光推送onResume
     */
    public static void onResumeJpush(Context context) {
        JPushInterface.onResume(context);
    }

    /**
     * 停止接受极光推送消息
     */
    public static void onStopJpush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * 重新启动极光推送
     */
    public static void resumeJpush(Context context) {
        JPushInterface.resumePush(context);
    }

    /**
     * 设置重复推送时间
     */
    public static void onsetTimeJpush(Context context, int startTome, int endTime) {
        // Values 0 through 6 are all added, so the window covers all seven weekdays; startTome and
        // endTime go to setPushTime unchanged.
        Set<Integer> daily = new HashSet<Integer>();
        daily.add(0);
        daily.add(1);
        daily.add(2);
        daily.add(3);
        daily.add(4);
        daily.add(5);
        daily.add(6);
        JPushInterface.setPushTime(context, daily, startTome, endTime);

    }

    /**
     * 设置别名
     *
     * @param context
     */
    public static void setMessageTagAndAlias(Context context, String alias, Set<String> sets) {

        JPushInterface.setAliasAndTags(context, alias, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String resultAlias, Set<String> tags) {

                // The callback only logs the returned alias and tags; callers get no result and no
                // error back.
                Log.i("====", "==" + resultAlias + "==" + tags);
            }
        });
    }
}
