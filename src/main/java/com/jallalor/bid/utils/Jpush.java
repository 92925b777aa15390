/*
 * Thin static wrappers over the JPush client API. They cover activity lifecycle hooks, stopping
 * and resuming delivery, an every-day delivery window, and alias and tag registration whose result
 * is only logged.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class Jpush {
    public static final int JUPH_SET_OPEN = 1;
    public static final int JUPH_SET_CLOSE = 0;
    public static void onPauseJpush(Context context) {
        JPushInterface.onPause(context);
    }
    public static void onResumeJpush(Context context) {
        JPushInterface.onResume(context);
    }
    public static void initJpush(Context context) {
        //初始化
        JPushInterface.init(context);
    }

    public static void onStopJpush(Context context) {
        // Delivery stays halted until resumeJpush calls resumePush, so the two methods work as a
        // pair.
        JPushInterface.stopPush(context);
    }
    public static void resumeJpush(Context context) {
        JPushInterface.resumePush(context);
    }
    //设置推送的时间
    public static void onsetTimeJpush(Context context,int startTome,int endTime) {
        // Adds all seven weekdays, 0 for Sunday through 6 for Saturday, so the same window applies
        // every day.
        Set<Integer> set = new HashSet<Integer>();
        set.add(0);//周日推送
        set.add(1);//周一推送
        set.add(2);//周二推送
        set.add(3);//周三推送
        set.add(4);//周四推送
        set.add(5);//周五推送
        set.add(6);//周六推送
        // startTome and endTime are passed unchanged to JPush as the start and end of the daily
        // delivery window.
        JPushInterface.setPushTime(context,  set, startTome, endTime);
    }

    public static void setMessageTagAndAlias(Context context,String alias,Set<String> tag){
        // The callback logs the alias and tags and does not look at code.
        JPushInterface.setAliasAndTags(context, alias, tag,new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.i("====","=="+alias+"=="+tags);
            }
        });

    }
}
