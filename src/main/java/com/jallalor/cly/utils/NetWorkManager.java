/*
 * Tells whether the active connection is Wi-Fi.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetWorkManager {

    /**
     * 当前连接的网络是否为 WIFI
     */
    public static boolean isWifiByType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The connected check comes first, so a Wi-Fi network that is still connecting answers
        // false, as does any mobile network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
