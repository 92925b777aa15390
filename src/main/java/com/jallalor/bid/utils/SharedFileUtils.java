/*
 * Gives app-wide key/value storage by delegating each typed put and get to JBTSharedPreference,
 * and adds named accessors that bind fixed keys and defaults for vehicle, owner, location,
 * first-run flags, and login data. getInstance lazily creates one shared instance that holds no
 * data itself, so all state lives in JBTSharedPreference. Token and user info use static methods
 * that skip the instance entirely, and LoginInfo is stored as JSON through Gson. What clearAllData
 * erases is decided by JBTSharedPreference.clear.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.common.utils.JBTSharedPreference;

/**
 * 适用存储key/value键值对
 */

public class SharedFileUtils {
    /**
     * The only field; the instance carries no data, so any reference to it behaves the same.
     */
    private static SharedFileUtils instance;

    private SharedFileUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SharedFileUtils getInstance(Context c) {
        if (instance == null) {
            synchronized (SharedFileUtils.class) {
                instance = new SharedFileUtils();
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // Strings use the custom app profile calls, ints use the int variants, and booleans use
        // the app flag calls; read a key back with the getter of the type it was written with.
        JBTSharedPreference.addCustomAppProfile(key, value);
    }

    public void putInt(String key, int value) {
        JBTSharedPreference.addCustomAppIntProfile(key, value);
    }

    public void putBoolean(String key, boolean value) {
        JBTSharedPreference.setAppFlag(key, value);
    }

    public boolean getBoolean(String key, boolean defautValue) {
        return JBTSharedPreference.getAppFlag(key, defautValue);
    }

    public String getString(String key, String defautValue) {
        return JBTSharedPreference.getCustomAppProfile(key, defautValue);
    }

    public int getInt(String key, int defautValue) {
        return JBTSharedPreference.getCustomAppIntProfile(key, defautValue);
    }

    // ---------------------------设置车辆的GUID------------//
    public void setGuid(String value) {
        putString("guid", value);
    }

    public String getGuid() {
        // When no GUID is stored, this returns the text "none" rather than null, so callers have
        // to test for that string.
        return getString("guid", "none");
    }
    // ---------------------------end----------------//

    // ---------------------------用户名------------//
    public void setUserName(String value) {
        putString("username", value);
    }

    public String getUserName() {
        return getString("username", null);
    }

    // ---------------------------end----------------//
    // ---------------------------密码------------//
    public void setPWD(String value) {
        putString("password", value);
    }

    public String getPWD() {
        return getString("password", null);
    }

    // ---------------------------end------------//
    // ---------------------------设置车辆信息----------------//
    public void setVehicleInfo(String value) {
        putString("vehicle_info", value);
    }

    public String getVehicleInfo() {
        return getString("vehicle_info", null);
    }

    // ---------------------------设置车辆的SN------------//
    public void setSN(String value) {
        putString("snname", value);
    }

    public String getSN() {
        return getString("snname", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置车架号------------//
    public void setFrameSn(String value) {
        putString("framesn", value);
    }

    public String getFrameSn() {
        // Returns "" rather than null when unset, unlike most getters in this class.
        return getString("framesn", "");
    }

    // ---------------------------end------------//
    // ---------------------------设置车型------------//
    public void setCarModelId(String value) {
        putString("carmodel", value);
    }

    public String getCarModelId() {
        return getString("carmodel", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置车牌号------------//
    public void setCarNum(String value) {
        putString("carnum", value);
    }

    public String getCarNum() {
        return getString("carnum", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置车的发动机号------------//
    public void setEngineSn(String value) {
        putString("enginesn", value);
    }

    // ---------------------------end----------------//
    // ---------------------------设置车主的性别----------------//
    public void setSex(String value) {
        putString("sex", value);
    }

    public String getSex() {
        // When no value has been stored, the fixed text "保密" is returned as the default.
        return getString("sex", "保密");
    }

    // ---------------------------end----------------//
    // ---------------------------车主的电话号码----------------//
    public void setTel(String value) {
        putString("tel", value);
    }

    public String getTel() {
        return getString("tel", null);
    }

    // ---------------------------end----------------//
    // ---------------------------车主的名字----------------//
    public void setRealName(String value) {
        putString("realname", value);
    }

    public String getRealName() {
        return getString("realname", null);
    }

    // ---------------------------end----------------//
    // ---------------------------车主的地址----------------//
    public void setAddress(String value) {
        putString("address", value);
    }

    public String getAddress() {
        return getString("address", null);
    }

    // ---------------------------end----------------//
    public void setVistor(int value) {
        // Written as an int under the key "vistorname", so it must be read back with getInt.
        putInt("vistorname", value);
    }

    // ---------------------------设置所在城市------------//
    public void setShopsCity(String value) {
        putString("shopscity", value);
    }

    public String getShopsCity() {
        return getString("shopscity", null);
    }

    public void setShopsCityIdToRegion(String value) {
        // Uses its own key, "shopscityidRegion", separate from "shopscity", so setting one does
        // not change the other.
        putString("shopscityidRegion", value);
    }
    // ---------------------------end----------------//

    // ---------------------------设置我的地址------------//
    public void setMineCity(String value) {
        putString("minecity", value);
    }

    public String getMineCity() {
        return getString("minecity", null);
    }

    public void setMineAddressLatLon(String value) {
        // Stored as one string; the layout of latitude and longitude inside it is up to the
        // caller.
        putString("minelatlon", value);
    }

    public String getMineAddressLatLon() {
        return getString("minelatlon", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置所在省------------//
    public void setProvince(String value) {
        putString("province", value);
    }

    public String getProvince() {
        return getString("province", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置所在城市------------//
    public void setCity(String value) {
        putString("city", value);
    }

    public String getCity() {
        return getString("city", null);
    }

    // ---------------------------end----------------//
    // ---------------------------设置所在区------------//
    public void setRegion(String value) {
        putString("region", value);
    }

    public String getRegion() {
        return getString("region", null);
    }

    // ---------------------------end----------------//

    public boolean getFirstEnter() {
        // Defaults to true, so a fresh install reports a first entry until setFirstEnter(false) is
        // stored.
        return getBoolean("isfirsttrue", true);
    }

    public void setFirstEnter(boolean recordNow) {
        putBoolean("isfirsttrue", recordNow);

    }

    public void clearAllData() {
        JBTSharedPreference.clear();
    }

    public void setMaintainDate(String maintaindate) {
        putString("maintaindate", maintaindate);
    }

    public String getMaintainDate() {
        return getString("maintaindate", null);
    }

    public boolean getFirstMaintianShow() {
        return getBoolean("isfirstmaintain", true);
    }

    public void setFirstMaintianShow(boolean recordNow) {
        putBoolean("isfirstmaintain", recordNow);

    }

    /**
     * 下载版本
     */
    public void setDownLoadVersion(String maintaindate) {
        // Despite its name, the parameter holds the download version string stored under
        // "downloadVersion".
        putString("downloadVersion", maintaindate);
    }

    public String getDownLoadVersion() {
        return getString("downloadVersion", null);
    }

    /**
     * 汽车品牌名称
     */
    public void setCarVehicle(String value) {
        putString("carVehicle", value);
    }

    public String getCarVehicle() {
        return getString("carVehicle", null);
    }

    /**
     * 汽车的车牌号
     */
    public void setMainCarNum(String value) {
        putString("carMainPlate", value);
    }

    public String getMainCarNum() {
        return getString("carMainPlate", null);
    }

    public void setCarVehicleId(String value) {
        putString("carVehicleId", value);
    }

    public void setStartCount(int count) {
        putInt("bannerCount", count);
    }

    public int getStartCount() {
        // Returns 1 when no count has been stored yet.
        return getInt("bannerCount", 1);
    }

    public boolean getFirstLoction() {
        return getBoolean("isfirstLocation", true);
    }

    public void setFirstLoction(boolean recordNow) {
        putBoolean("isfirstLocation", recordNow);
    }

    public boolean getAutoBidding() {
        // Defaults to true, so auto bidding reads as on until it is explicitly set to false.
        return getBoolean("isAutoBidding", true);
    }

    public void setAutoBidding(boolean recordNow) {
        putBoolean("isAutoBidding", recordNow);
    }

    /**
     * Static, so it can be called without getInstance; it writes to the same store as the instance
     * methods.
     */
    public static void setToken(String token) {
        JBTSharedPreference.addCustomAppProfile("token", token);
    }

    public static String getToken() {
        // Uses the one-argument getter, so the value returned for a missing token is whatever
        // JBTSharedPreference returns.
        return JBTSharedPreference.getCustomAppProfile("token");
    }

    public static void setUserInfo(LoginInfo userInfo) {
        // A null argument writes nothing, so any previously saved user info stays in place.
        if (null != userInfo) {
            // A new Gson serializes the object, so the stored JSON holds the LoginInfo fields as
            // Gson maps them.
            JBTSharedPreference.addCustomAppProfile("userInfo", new Gson().toJson(userInfo));
        }
    }

    public static LoginInfo getUserInfo() {
        String userInfo = JBTSharedPreference.getCustomAppProfile("userInfo");
        LoginInfo login = null;
        // isEmpty is true for both null and "", so a missing or blank entry skips parsing.
        if (!TextUtils.isEmpty(userInfo)) {
            // Malformed JSON makes Gson throw here rather than fall through to the empty default
            // below.
            login = new Gson().fromJson(userInfo, LoginInfo.class);
            // fromJson can return null, for example when the stored text is the JSON literal null.
            if (null != login) {
                return login;
            }
        }
        // The method never returns null: with nothing stored or a null parse result, callers get a
        // new empty LoginInfo, so null cannot be used to detect that no one is logged in.
        login = new LoginInfo();
        return login;
    }
}
