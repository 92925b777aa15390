/*
 * Stores strings and Gson-serialized objects in one private SharedPreferences file, so the JSON
 * methods reduce to the plain string methods. saveGson turns an object into JSON and writes it
 * through saveCache. readGson reads the string back through readCache and parses it into the
 * requested class.
 */
package com.jallalor.cly.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SPCache implements ICache {
    public static final String NAME = "SPCache";
    private static Gson gson = new Gson();

    @Override
    public void saveCache(Context context, String key, String vaule) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, vaule);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    @Override
    public String readCache(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(key, null);
    }

    @Override
    public void saveGson(Context context, String key, Object object) {
        String json = null;
        if (object != null) {
            try {
                json = gson.toJson(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null object, or one Gson fails to serialize, stores null under the key.
        // SharedPreferences treats that as removing the key, so a later readGson returns null.
        saveCache(context, key, json);
    }

    @Override
    public <T> T readGson(Context context, String key, Class<T> clz) {
        String json = readCache(context, key);
        if (json != null) {
            try {
                // Malformed JSON is logged here and falls through to return null.
                return gson.fromJson(json, clz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void clearAllCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in this preferences file, whichever caller wrote it.
        editor.clear();
        editor.commit();

    }

}
