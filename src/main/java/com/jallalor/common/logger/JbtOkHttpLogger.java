/*
 * Writes network-request debug text to Logcat under a fixed tag. One variant takes its own tag,
 * and a helper indents JSON bodies before logging them.
 */
package com.jallalor.common.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求日志
 */
public class JbtOkHttpLogger {
    private static final String TAG = "JbtOkHttp";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so a null message is still
        // logged.
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 签名等细节日志
     */
    public static void d2(String msg) {
        d2(TAG, msg);
    }

    public static void d2(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * JSON 格式化后输出，不是 JSON 时原样输出
     */
    public static void json(String json) {
        if (json == null) {
            d("null");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // toString(2) indents each nesting level by two spaces; input that fails to parse
                // is logged in its trimmed form.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // 原样输出
        }
        d(text);
    }
}
