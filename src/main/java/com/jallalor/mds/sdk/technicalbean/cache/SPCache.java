/*
 * Stores strings in one private SharedPreferences file named by NAME, keyed by path. Gson
 * conversion is layered on top, so objects are saved as JSON and read back into a given class. The
 * Gson methods go through saveCache and readCache, so both forms share the same keys.
 */
package com.jallalor.mds.sdk.technicalbean.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SPCache implements ICache {

    public static final String NAME = "SPCache";
    /**
     * One Gson instance serves every call, which is acceptable because Gson instances are
     * thread-safe.
     */
    private static Gson gson = new Gson();

    @Override
    public void saveCache(Context context, String path, String json) {
        SharedPreferences spc = context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spc.edit();
        editor.putString(path, json);
        // commit writes synchronously before returning; its boolean result is ignored.
        editor.commit();
    }

    @Override
    public String readCache(Context context, String path) {
        SharedPreferences spc = context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        // Returns null when nothing is stored under path.
        return spc.getString(path, null);
    }

    @Override
    public void saveGson(Context context, String path, Object obj) {
        // A null obj, or one Gson fails to serialize, leaves json null. saveCache then puts null,
        // which SharedPreferences treats as removing the key.
        String json = null;
        try {
            if (obj != null)
                json = gson.toJson(obj);
        }catch (Exception e){
            e.printStackTrace();
        }
        saveCache(context, path, json);
    }

    @Override
    public <T> T readGson(Context context, String path, Class<T> clz) {
        String json = readCache(context, path);
        // Returns null when the key is missing or when the stored text is not valid JSON for clz.
        if (json != null) {

            try {
                return gson.fromJson(json, clz);
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }

        }
        return null;
    }

}
