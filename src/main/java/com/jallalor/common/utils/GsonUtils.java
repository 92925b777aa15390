/*
 * Serializes objects to JSON through one shared Gson instance, which Gson allows across threads.
 */
package com.jallalor.common.utils;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }
}
