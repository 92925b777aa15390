/*
 * Key-value store contract. Plain strings and Gson-serialised objects are saved and read back by
 * key, and clearAllCache empties the store; each call takes the Context it needs.
 */
package com.jallalor.cly.cache;

import android.content.Context;

/**
 * 本地缓存：字符串和以 Gson 保存的对象
 */
public interface ICache {

    void saveCache(Context context, String key, String vaule);

    String readCache(Context context, String key);

    void saveGson(Context context, String key, Object object);

    <T> T readGson(Context context, String key, Class<T> clz);

    void clearAllCache(Context context);
}
