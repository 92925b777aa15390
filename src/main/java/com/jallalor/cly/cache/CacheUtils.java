/*
 * Gives the app one shared cache object that forwards every save, read and clear call to a
 * SharedPreferences-backed SPCache, so callers never touch the store directly. Each method checks
 * the delegate for null first. When it is null, reads return null and writes do nothing.
 */
package com.jallalor.cly.cache;

import android.content.Context;

public class CacheUtils implements ICache {
    private static CacheUtils instance = null;
    /**
     * The delegate that does the real work. Every method here goes through it, so changing this
     * field changes the storage for all callers.
     */
    private ICache iCache = new SPCache();

    public static CacheUtils getInstance() {
        if (instance == null) {
            synchronized (CacheUtils.class) {
                if (instance == null) {
                    instance = new CacheUtils();
                }
            }
        }
        return instance;
    }


    private CacheUtils() {

    }

    @Override
    public void saveCache(Context context, String key, String vaule) {
        if (iCache != null) {
            iCache.saveCache(context, key, vaule);
        }
    }

    @Override
    public String readCache(Context context, String key) {
        return iCache != null ? iCache.readCache(context, key) : null;
    }

    @Override
    public void saveGson(Context context, String key, Object object) {
        if (iCache != null) {
            iCache.saveGson(context, key, object);
        }
    }

    @Override
    public <T> T readGson(Context context, String key, Class<T> clz) {
        return iCache != null ? iCache.readGson(context, key, clz) : null;
    }

    public void clearAllCache(Context context) {

        if (iCache != null) {
            iCache.clearAllCache(context);
        }

    }
}
