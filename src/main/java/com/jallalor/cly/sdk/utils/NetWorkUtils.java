/*
 * Answers whether an active network is connected, returning false for a null context, a missing
 * ConnectivityManager or no active network, so callers can test before a request.
 */
package com.jallalor.cly.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /**
     * 有已连接的网络时返回 true
     */
    public static boolean isHasNetWork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
