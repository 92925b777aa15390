/*
 * Holds process-wide settings in one static map keyed by any object. init must run first: it
 * stores the application context and a ready flag, which getConfiguration and
 * getApplicationContext later read back.
 */
package com.jallalor.common.configurations;

import android.content.Context;

import java.util.HashMap;

/**
 * 全局配置，Application 创建时调用 init
 */
public final class JBT {
    private static final HashMap<Object, Object> JBT_CONFIGS = new HashMap<>();

    private JBT() {
    }

    public static void init(Context context) {
        // Stores the application context, not the given one, so an Activity passed here is not
        // kept alive.
        JBT_CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        JBT_CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    /**
     * 未配置的key返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(Object key) {
        return (T) JBT_CONFIGS.get(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }
}
