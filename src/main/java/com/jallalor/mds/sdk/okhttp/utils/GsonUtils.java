/*
 * Wraps one shared Gson instance, which is safe to reuse across threads. The Type overload handles
 * generic targets such as a List type built with TypeToken.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public class GsonUtils {
    private static final Gson mGson = new Gson();

    public static String toJsonStr(Object object) {
        return mGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }
}
