// Stand-in for the Baidu navigation SDK (com.baidu.navisdk.adapter.BNaviSettingManager): keeps the
// navigation settings; with no engine here nothing reads them.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {

    private static final Bundle SETTINGS = new Bundle();

    public static void setDayNightMode(int mode) {
        SETTINGS.putInt("dayNightMode", mode);
    }

    public static void setVoiceMode(int mode) {
        SETTINGS.putInt("voiceMode", mode);
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        SETTINGS.putInt("showTotalRoadConditionBar", mode);
    }

    public static void setPowerSaveMode(int mode) {
        SETTINGS.putInt("powerSaveMode", mode);
    }

    public static void setRealRoadCondition(int mode) {
        SETTINGS.putInt("realRoadCondition", mode);
    }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
        SETTINGS.putBoolean("autoQuitWhenArrived", autoQuit);
    }

    public static void setNaviSdkParam(Bundle params) {
        if (params != null) {
            SETTINGS.putAll(params);
        }
    }
}
