/*
 * Turns the app's user name and device serial into push alias and tag calls on Jpush, always
 * through the application context. Login sets the user as alias with the serial as the only tag;
 * logout sends an empty alias with an empty tag set.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送帮助类
 */
public class JPushUtils {

    /**
     * 设置Jpush参数
     * @param context
     * @param USER
     * @param SN
     */
    public static void initMessageTagAndAlias(Context context, String USER, String SN) {
        if (!TextUtils.isEmpty(SN)) {
            Set<String> set = new HashSet<>();
            set.add(SN);
            Jpush.setMessageTagAndAlias(context.getApplicationContext(), USER, set);
        } else {
            // A null or empty SN sends a null tag set instead of a one-element set.
            Jpush.setMessageTagAndAlias(context.getApplicationContext(), USER, null);
        }
    }

    /**
     * 退出账号时消除jpush alise标签
     */
    public static void clearMessageTagAndAlias(Context context) {
        Set<String> set = new HashSet<>();
        Jpush.setMessageTagAndAlias(context.getApplicationContext(), "", set);
    }
}
