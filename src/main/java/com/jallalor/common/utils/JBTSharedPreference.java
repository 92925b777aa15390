/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file, opened
 * from the context that JBT stores. JBT.init must therefore run before any call. Each write edits
 * a single key, and clear wipes every key in that file.
 */
package com.jallalor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallalor.common.configurations.JBT;

/**
 * 应用的 SharedPreferences 存储，上下文来自 JBT.getApplicationContext()
 */
public class JBTSharedPreference {
    private static final String APP_PREFERENCES_KEY = "jbt_profile";

    private static SharedPreferences getAppPreference() {
        // Looked up on every call; Android caches the instance for each file name.
        return JBT.getApplicationContext().getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        // apply updates memory at once and saves to disk in the background, so a read right after
        // it sees the new value.
        getAppPreference().edit().putString(key, value).apply();
    }

    public static String getCustomAppProfile(String key) {
        return getCustomAppProfile(key, "");
    }

    public static String getCustomAppProfile(String key, String defValue) {
        return getAppPreference().getString(key, defValue);
    }

    public static void addCustomAppIntProfile(String key, int value) {
        getAppPreference().edit().putInt(key, value).apply();
    }

    public static int getCustomAppIntProfile(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return getAppPreference().getInt(key, defValue);
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key, boolean defValue) {
        return getAppPreference().getBoolean(key, defValue);
    }

    public static void clear() {
        getAppPreference().edit().clear().apply();
    }
}
