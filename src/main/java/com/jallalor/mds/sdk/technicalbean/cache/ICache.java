/*
 * Cache keyed by Context and path: raw JSON strings are saved and read back, and objects are saved
 * and read back typed through a Class token.
 */
package com.jallalor.mds.sdk.technicalbean.cache;

import android.content.Context;

/**
 * 本地缓存
 */
public interface ICache {
    void saveCache(Context context, String path, String json);

    String readCache(Context context, String path);

    void saveGson(Context context, String path, Object obj);

    <T> T readGson(Context context, String path, Class<T> clz);
}
