/*
 * Acts as a process-wide facade over a cache backend. getInstance lazily creates a single
 * instance, which builds an SPCache and forwards saves and reads of raw or Gson-converted JSON to
 * it.
 */
package com.jallalor.mds.sdk.technicalbean.cache;

import android.content.Context;

public class CacheUtils implements ICache {
    /**
     * volatile so that a thread seeing a non-null instance also sees it fully constructed.
     */
    private static volatile CacheUtils instance = null;

    public static CacheUtils getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null)
            synchronized (CacheUtils.class) {
                if (instance == null)
                    instance = new CacheUtils();
            }
        return instance;
    }

    private ICache iCache;
    private CacheUtils() {

        // The backend is fixed here, so changing this ICache implementation changes storage for
        // every caller of getInstance.
        iCache = new SPCache();
    }

    @Override
    public void saveCache(Context context, String path, String json) {
        if (iCache != null) {
            iCache.saveCache(context, path, json);
        }
    }

    @Override
    public String readCache(Context context, String path) {
        // Falls back to null when there is no backend, the same result as a missing entry.
        if (iCache != null) {
            return iCache.readCache(context, path);
        }
        return null;
    }

    @Override
    public void saveGson(Context context, String path, Object obj) {
        if (iCache != null) {
            iCache.saveGson(context, path, obj);
        }
    }

    @Override
    public <T> T readGson(Context context, String path, Class<T> clz) {
        if (iCache != null) {
            return iCache.readGson(context, path, clz);
        }
        return null;
    }

}
