// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): there is no map engine to load,
// so initialising only records that it was done.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sInitialized;

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
