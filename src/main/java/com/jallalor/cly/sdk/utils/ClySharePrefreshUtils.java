/*
 * Wraps one private SharedPreferences file in a lazily created singleton. It offers typed put and
 * get helpers, and it stores a LoginInfoCookie as Gson JSON under a single key. The preferences
 * and editor are static and are set from the Context given to the first getInstance call; later
 * calls ignore their argument. Every put goes through the one shared editor and commits at once.
 * For a missing or empty entry, getLoginInfo returns a new LoginInfoCookie, and clear() removes
 * the entry so the next read takes that path.
 */
package com.jallalor.cly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;

/**
 * 特别说明：
 * 此工具类只支持简单数据类型的存储（String、Integer、Boolean）以及JsonBean对象（Gson解析保存）
 * 未考虑JavaBean对象的存储
 *
 */

public class ClySharePrefreshUtils {

    /**
     * 保存该对象的KEY
     */
    private static final String LOGIN_INFO_COOKIE="loginInfoCookie";

    /**
     * 对象 自身
     */
    private static volatile ClySharePrefreshUtils instance;
    /**
     * sharedPreference文件名
     */
    private static final String SHARE_PREFERENCES_FILE_NAME = "cly_shared_file";

    /**
     * SharedPreference 对象
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * SharedPreference 编辑器
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * The constructor is private, so getInstance is the only way to obtain the object and the
     * static fields are filled before it is used.
     */
    private ClySharePrefreshUtils(){}


    public static ClySharePrefreshUtils getInstance(Context context){

        // Double-checked locking: instance is volatile and is assigned after the static
        // preferences and editor, so a thread that sees it non-null also sees them set.
        if (instance == null) {
            synchronized (ClySharePrefreshUtils.class) {
                if (instance == null) {
                    mSharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE );
                    mEditor = mSharedPreferences.edit();
                    instance = new ClySharePrefreshUtils();
                }
            }
        }

        return instance;

    }


    /**
     * 保存 String 类型
     * @param key
     * @param value
     */
    public void putString(String key,String value)
    {
        // commit() writes to disk before it returns, unlike apply(); its boolean result is ignored
        // here and in the other put methods.
        mEditor.putString(key, value).commit();
    }

    /**
     * 保存 int 类型
     * @param key
     * @param value
     */
    public void putInt(String key,int value)
    {
        mEditor.putInt(key, value).commit();
    }

    /**
     * 保存 boolean 类型
     * @param key
     * @param value
     */
    public void putBoolean(String key,boolean value)
    {
        mEditor.putBoolean(key, value).commit();
    }

    /**
     * 获取 boolean 类型
     * @param key
     * @param defautValue
     */
    public boolean getBoolean(String key,boolean defautValue) {
        return mSharedPreferences.getBoolean(key, defautValue);
    }

    /**
     * 获取 String 类型
     * @param key
     * @param defautValue
     */

    public String getString(String key,String defautValue){
        return mSharedPreferences.getString(key, defautValue);
    }

    /**
     * 获取 int 类型
     * @param key
     * @param defautValue
     */
    public int getInt(String key,int defautValue){
        return mSharedPreferences.getInt(key, defautValue);
    }


    /**********************保存，获取对象的的方法***********************************/


    /**
     * 保存/更新 json 对象
     * @param loginInfoCookie
     */
    public void putLoginInfo(LoginInfoCookie loginInfoCookie){

        Gson gson=new Gson();
        String value=gson.toJson(loginInfoCookie);
        putString(LOGIN_INFO_COOKIE,value);
    }

    /**
     * 根据本地保存的json
     *
     * @return
     */
    public  LoginInfoCookie getLoginInfo(){

        LoginInfoCookie loginInfoCookie=null;

        String defaultValue=null;
        // An absent key returns this null default, which the check below treats as no saved login.
        String value=getString(LOGIN_INFO_COOKIE,defaultValue);

        // Null and the empty string both count as nothing saved, and the caller gets a
        // default-constructed cookie.
        if(value==null||"".equals(value)){
            loginInfoCookie =  new LoginInfoCookie();

        }else{
            Gson gson=new Gson();
            // Malformed JSON makes Gson throw, and the exception is not caught here, so it reaches
            // the caller.
            loginInfoCookie=gson.fromJson(value, LoginInfoCookie.class);

        }

        return loginInfoCookie;

    }

    /**
     * 清空本地保存的json
     */
    public  void clear(){

        // On Android, putString with a null value removes the key, so the next getLoginInfo
        // returns a new empty cookie.
        putString(LOGIN_INFO_COOKIE,null);

    }
}
