/*
 * Keeps one boolean per device under the key "message_new_" plus the SN in a private preferences
 * file. apply writes in the background, and a null sn gives the key "message_new_null".
 */
package com.jallalor.bid.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送消息的未读标记，按设备 SN 分别保存
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "bid_message";

    public static void setMessageNew(Context context, boolean isNew, String sn) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("message_new_" + sn, isNew).apply();
    }
}
