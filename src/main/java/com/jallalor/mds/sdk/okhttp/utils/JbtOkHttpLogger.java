/*
 * Writes warnings to the Android log under the fixed tag JbtOkHttp.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.util.Log;

/**
 * 网络与下载日志
 */
public class JbtOkHttpLogger {
    private static final String TAG = "JbtOkHttp";

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
