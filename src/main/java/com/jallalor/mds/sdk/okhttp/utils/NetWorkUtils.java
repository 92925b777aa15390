/*
 * Classifies the device's current connectivity as none, Wi-Fi or other, returning one of the three
 * int constants below. isNetworkAvailable asks the ConnectivityManager for every known network and
 * reports the type of the first one in CONNECTED state, so when several networks are up the answer
 * depends on the order the system returns them.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络工具类
 */
public class NetWorkUtils {

    /**
     * 没有网络
     */
    public static final int NETWORK_NONE = 0;
    /**
     * wifi网络
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * 非wifi网络
     */
    public static final int NETWORK_NOT_WIFI = 2;

    /**
     * 判断网络情况
     *
     * @param context 上下文
     * @return NETWORK_NONE表示没有网络 ; NETWORK_WIFI表示wifi网络 ; NETWORK_NOT_WIFI表示非wifi网络
     */
    public static int isNetworkAvailable(Context context) {
        // A null context skips every query and falls through to NETWORK_NONE, the same as a
        // missing ConnectivityManager.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return NETWORK_NONE;
            }
            // From API 21 the per-Network lookup is used; older releases use getAllNetworkInfo,
            // whose result is null-checked before the loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = mConnectivityManager.getAllNetworks();
                NetworkInfo mNetworkInfo;
                for (Network mNetwork : networks) {
                    mNetworkInfo = mConnectivityManager.getNetworkInfo(mNetwork);
                    // A null NetworkInfo is skipped rather than ending the search.
                    if (mNetworkInfo == null) {
                        continue;
                    }
                    if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        // Only TYPE_WIFI maps to NETWORK_WIFI; mobile, ethernet or any other
                        // connected type reports NETWORK_NOT_WIFI.
                        return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_NOT_WIFI;
                    }
                }
            } else {
                NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
                if (mNetworkInfo != null) {
                    for (int i = 0; i < mNetworkInfo.length; i++) {
                        if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            NetworkInfo info = mNetworkInfo[i];
                            if (info == null) {
                                continue;
                            }
                            return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_NOT_WIFI;
                        }
                    }
                }
            }
        }
        // Reached when no network is in CONNECTED state, including when the list is empty.
        return NETWORK_NONE;
    }

}
