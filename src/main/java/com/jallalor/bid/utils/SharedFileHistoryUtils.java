/*
 * Keeps search history in one of two private SharedPreferences files and offers typed get and put
 * wrappers over that file. getInstance must be called first: it picks the file from the switch
 * flag and creates the single editor that every put and clearHistory reuse. Each history entry is
 * stored with the search text as both its key and its value, so getHistoryData only needs to read
 * the keys back.
 */
package com.jallalor.bid.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 黄金技师共享参数、历史搜索共享参数
 */
public class SharedFileHistoryUtils {
    private SharedPreferences mSharedPreferences;
    /**
     * Static and rewritten by every getInstance call with a known flag, so it holds the file name
     * of the most recent such call, not the file of any particular instance.
     */
    private static String SHARE_PREFERENCES_FILE_NAME = "share_goldshops_history";
    /**
     * One editor per instance; each put commits right after writing, so no edits are left pending
     * between calls.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * 以下作为标识位
     */
    public final static int GOLD_SHOPS_SHARE = 0;
    public final static int GOLD_TECHNICIAN_SHARE = 1;

    private SharedFileHistoryUtils() {
    }

    /**
     * Lint flags an edit() without a commit; the commits happen later, in the put methods.
     */
    @SuppressLint("CommitPrefEdits")
    public static SharedFileHistoryUtils getInstance(Context c, int switchHistory) {
        // The file and editor belong to the new instance only; instances handed out earlier keep
        // their own file. An unknown switch value keeps whichever file
        // was chosen last.
        synchronized (SharedFileHistoryUtils.class) {
            if (switchHistory == GOLD_SHOPS_SHARE) {
                SHARE_PREFERENCES_FILE_NAME = "share_goldshops_history";
            } else if (switchHistory == GOLD_TECHNICIAN_SHARE) {
                SHARE_PREFERENCES_FILE_NAME = "share_goldtechnician_history";
            }

            SharedFileHistoryUtils utils = new SharedFileHistoryUtils();
            utils.mSharedPreferences = c.getSharedPreferences(
                    SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
            utils.mEditor = utils.mSharedPreferences.edit();
            return utils;
        }
    }

    public void putString(String key, String value) {
        // commit writes synchronously and returns a boolean, which is dropped here, so a failed
        // write goes unreported.
        mEditor.putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defautValue) {
        return mSharedPreferences.getBoolean(key, defautValue);
    }

    public String getString(String key, String defautValue) {
        return mSharedPreferences.getString(key, defautValue);
    }

    public int getInt(String key, int defautValue) {
        return mSharedPreferences.getInt(key, defautValue);
    }

    /**
     * 设置历史搜索数据
     */
    public void setHistoryData(String value) {
        // Because the text is the key, saving the same search twice keeps one entry: "gold" saved
        // twice leaves the single key "gold".
        putString(value, value);
    }

    /**
     * 获取历史搜索数据
     */
    public List<String> getHistoryData() {
        List<String> list = new ArrayList<String>();
        List<String> listAsc = new ArrayList<String>();
        // getAll returns every key in the bound file, so keys written through putInt or putBoolean
        // on this instance also appear in the history list.
        Map<String, ?> map = mSharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            list.add(entry.getKey());
        }
        /**
         * 将键列表倒序输出
         */
        for (int i = list.size() - 1; i >= 0; i--) {
            listAsc.add(list.get(i));
        }
        return listAsc;
    }

    /**
     * 清空历史搜索缓存
     */
    public void clearHistory() {
        if (mEditor != null) {
            // This wipes the whole file currently bound, which is the shops or technician history,
            // whichever getInstance chose for this instance.
            mEditor.clear().commit();
        }
    }
}
