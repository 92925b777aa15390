/*
 * Stores app settings, update and version details, login data, VCI info, FTP settings and daily
 * scan counters in one private SharedPreferences file. A lazily created singleton keeps the
 * preferences and a single shared Editor in static fields, which are set only inside getInstance,
 * so that call must come before any accessor is used. Most setters write one key through the
 * shared editor and commit at once, and most getters read one key with a fixed default for when it
 * is absent. Scan counting combines three keys: a day marker, a total count and a JSON map of
 * per-vehicle counts. All of them are cleared together when the day index changes.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SharedFileUtils {
    /**
     * One day in milliseconds, 86,400,000. Dividing a shifted timestamp by this gives a whole day
     * index.
     */
    private static final long MILLIS_DAY_OF = 24 * 60 * 60 * 1000;
    /**
     * Sixteen hours in milliseconds, 57,600,000. Epoch millis count from midnight UTC, so
     * subtracting this before dividing moves the day rollover to 16:00 UTC.
     */
    private static final long MILLIS_OF_SIXTEEN_CLOCK = 16 * 60 * 60 * 1000;
    private static SharedFileUtils instance;
    /**
     * Static, so every accessor reads from the file opened by the first getInstance call.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor is created once and reused by every setter. Because each setter commits straight
     * away, edits never pile up across calls.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Double-checked locking ensures that two threads racing on the first call create only one
     * instance. Later calls return that instance and ignore their context and filename, so only
     * the first filename is ever opened.
     */
    public static SharedFileUtils getInstance(Context context, String filename) {
        if (instance == null) {
            synchronized (SharedFileUtils.class) {
                if (instance == null) {
                    instance = new SharedFileUtils();
                    // MODE_PRIVATE limits access to the file to this app's own uid.
                    mSharedPreferences = context.getSharedPreferences(
                            filename, Context.MODE_PRIVATE);
                    mEditor = mSharedPreferences.edit();
                }
            }
        }
        return instance;
    }


    /**
     * commit writes synchronously before returning and returns a success flag, which is dropped
     * here. The same pattern applies to the other private put helpers.
     */
    private void putString(String key, String value) {
        mEditor.putString(key, value).commit();
    }

    private void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    /**
     * The private getters return the given default when the key is absent. SharedPreferences
     * throws ClassCastException if the key holds a different type.
     */
    private boolean getBoolean(String key, boolean defautValue) {
        return mSharedPreferences.getBoolean(key, defautValue);
    }

    private String getString(String key, String defautValue) {
        return mSharedPreferences.getString(key, defautValue);
    }

    private int getInt(String key, int defautValue) {
        return mSharedPreferences.getInt(key, defautValue);
    }

    private void putLong(String key, long value) {
        mEditor.putLong(key, value).commit();
    }

    /**
     * The default is a boxed Long that gets unboxed when passed to SharedPreferences.getLong.
     * Callers here always pass a 0L literal.
     */
    private long getLong(String key, Long defautValue) {
        return mSharedPreferences.getLong(key, defautValue);
    }

    public void setAPKAndDiagnosisUpdata(boolean isAuto) {
        putBoolean("apk_diagnosis_updata", isAuto);
    }

    public boolean isAPKAndDiagnosisUpdata() {
        return getBoolean("apk_diagnosis_updata", false);
    }

    /**
     * 保存是否不再显示热点图对话框
     */
    public void saveNotDisplayHonorWall(boolean isDisplay) {
        // This writes through the editor directly rather than the putBoolean helper, with the same
        // commit-at-once effect.
        mEditor.putBoolean("not_display_honor_wall", isDisplay).commit();
    }

    public boolean getNotDisplayHonorWall() {
        return mSharedPreferences.getBoolean("not_display_honor_wall", false);
    }

    /**
     * Returns "zh_CN" when the key is absent. This class never writes SYS_LANGUAGE.
     */
    public String getSystemLanguage() {
        //SYS_LANGUAGE,zh_CN为中文,en_US为英文,
        return mSharedPreferences.getString("SYS_LANGUAGE", "zh_CN");
    }

    @Deprecated
    public void setBluetoothCount(String value) {
        putString("BLUETOOTHCOUNT", value);
    }

    public String getBluetoothCount() {
        // The default is the string "0", not empty, so an unset count reads as zero text.
        return getString("BLUETOOTHCOUNT", "0");
    }

    public void setGuid(String value) {
        putString("guid", value);
    }

    public String getGuid() {
        return getString("guid", "");
    }

    public void setVciCount(int value) {
        putInt("vcicount", value);
    }

    public int getVciCount() {
        return getInt("vcicount", 0);
    }

    public void setUpdateAutoSet(String value) {
        putString("UPDATE_AUTO_SET", value);
    }

    public String getUpdateAutoSet() {
        // Like several string keys here, this returns "0" rather than "" when unset. Callers must
        // check for the key's own default.
        return getString("UPDATE_AUTO_SET", "0");
    }

    public String getUpdatePathUrl() {
        return getString("UPDATE_PATH_URL", "0");
    }

    public void setUpdatePathUrl(String value) {
        putString("UPDATE_PATH_URL", value);
    }

    public void setUpdateDetail(String value) {
        putString("UPDATE_DETAIL", value);
    }

    public String getUpdateDetail() {
        return getString("UPDATE_DETAIL", "");
    }

    public void setApkFileSize(int size) {
        putInt("APK_FILE_SIZE", size);
    }

    public int getApkFileSize() {
        return getInt("APK_FILE_SIZE", 0);
    }

    public void setVciSn(String value) {
        putString("vcisn", value);
    }

    public String getVciSn() {
        return getString("vcisn", "");
    }

    public void setIsFinishedFirst(String value) {
        putString("IsFinishedFirst", value);
    }

    public String getIsFinishedFirst() {
        // The default is the literal composite string "null,false", so callers see a
        // comma-separated pair even when nothing was stored.
        return getString("IsFinishedFirst", "null,false");
    }

    public void setAuth(boolean value) {
        putBoolean("getAuth", value);
    }

    public boolean getAuth() {
        return getBoolean("getAuth", false);
    }

    public void setCipherCode(String value) {
        putString("ciphercode", value);
    }

    public String getCipherCode() {
        return getString("ciphercode", "");
    }

    public String getDownloadVersion() {
        return getString("DOWNLOADED_VERSION", "0");
    }

    public void setDownloadVersion(String value) {
        putString("DOWNLOADED_VERSION", value);
    }

    public String getNewVersion() {
        return getString("NEW_VERSION", "");
    }

    public void setNewVersion(String value) {
        putString("NEW_VERSION", value);
    }

    public String getOldVersion() {
        return getString("OLD_VERSION", "");
    }

    /**
     * This writes OLD_VERSION, the key that getOldVersion reads.
     */
    public void setOldeVersion(String value) {
        putString("OLD_VERSION", value);
    }

    public void setScanDataFlag(boolean value) {
        putBoolean("ScanDataFlag", value);
    }

    public boolean getScanDataFlag() {
        return getBoolean("ScanDataFlag", false);
    }

    public void setApkName(String value) {
        putString("APK_NAME", value);
    }

    public String getApkName() {
        return getString("APK_NAME", "0");
    }

    public void setTimeCode(long value) {
        putLong("TimeCode", value);
    }

    public long getTimeCode() {
        // The lowercase 0l is a long literal, giving 0 when no time code has been saved.
        return getLong("TimeCode", 0l);
    }

    //**************** 车型诊断分析**************//
    public String getVehData() {
        return getString("Vehdata", "");
    }

    public void setVehData(String value) {
        putString("Vehdata", value);
    }

    public String getCountTimes() {
        return getString("COUNT_TIMES", "0");
    }

    public void setCountTimes(String value) {
        putString("COUNT_TIMES", value);
    }

    public String getIsDiagnosis() {
        return getString("IS_DIAGNOSIS", "0");
    }

    public void setIsDiagnosis(String value) {
        putString("IS_DIAGNOSIS", value);
    }

    //*********************************** 车型更新 ***********************************//
    public boolean getNewKeyFlag() {
        return getBoolean("NewKeyFlag", false);
    }

    public void setNewKeyFlag(boolean value) {
        putBoolean("NewKeyFlag", value);
    }

    //保存登录用户信息
    public String getLoginUser() {
        return getString("LOGIN_USER", "");
    }

    /**
     * The JSON string is stored exactly as given; nothing here parses or validates it.
     */
    public void saveLoginUser(String userJsonStr) {
        putString("LOGIN_USER", userJsonStr);
    }

    public String getUserNameaJsonStr() {
        return getString("USER_NAME", "");
    }

    public void setUserNameaJsonStr(String userJsonStr) {
        putString("USER_NAME", userJsonStr);
    }

    //保存BR-ECU数据分析路径
    public void setLastDataFilePath(String path) {
        putString("LAST_BrECU_PATH", path);
    }

    public String getLastDataFilePath() {
        return getString("LAST_BrECU_PATH", "");
    }

    //保存BR-ECU编辑路径
    public void setLastDriveFilePath(String path) {
        putString("LAST_BrECU_BIN_PATH", path);
    }

    public String getLastDriveFilePath() {
        return getString("LAST_BrECU_BIN_PATH", "");
    }

    //保存当前登录用户名
    public String getLoginUserName() {
        return getString("LOGIN_USER_NAME", "");
    }

    public void setLoginUserName(String userName) {
        putString("LOGIN_USER_NAME", userName);
    }

    //保存当前登录用户的登录密码
    public String getLoginPassword() {
        return getString("LOGIN_PASS_WORD", "");
    }

    public void setLoginPassword(String password) {
        putString("LOGIN_PASS_WORD", password);
    }

    //保存密码开关状态
    public void setRememberPasswordStatus(boolean status) {
        mEditor.putBoolean("PASSWORD_STATUS", status).commit();
    }

    public boolean getRememberPasswordStatus() {
        return mSharedPreferences.getBoolean("PASSWORD_STATUS", false);
    }

    //获取用户绑定VCI信息
    public void saveUserBandVciList(String vciListJsonStr) {
        putString("USER_VCI", vciListJsonStr);
    }

    public String getUserBandVciList() {
        return getString("USER_VCI", "");
    }

    //保存是否是第一次使用的标志
    public void setFirstUseFlag(boolean value) {
        putBoolean("first_use", value);
    }

    public boolean getFirstUseFlag() {
        // Defaults to true, so a fresh install reads as first use until false is written.
        return getBoolean("first_use", true);
    }

    public void setFirstMenuUnZipSuccess(boolean isAuto) {
        putBoolean("menu_update_first_success", isAuto);
    }

    public boolean isFirstMenuUnZipSuccess() {
        return getBoolean("menu_update_first_success", false);
    }

    /**
     * Key names differ from method names: setMDSPath uses PLATE_MDS_PATH, setPlateMDSPath uses
     * PLATE_PATH, and setLastMdsPath uses MDS_PATH. These are three separate values.
     */
    public void setMDSPath(String value) {
        putString("PLATE_MDS_PATH", value);
    }

    public String getMDSPath() {
        // This is the only getter here whose default is null, so callers must null-check the
        // result.
        return getString("PLATE_MDS_PATH", null);
    }

    public void setPlateMDSPath(String value) {
        putString("PLATE_PATH", value);
    }

    public String getPlateMDSPath() {
        return getString("PLATE_PATH", "");
    }


    public void setLastMdsPath(String value) {
        putString("MDS_PATH", value);
    }

    public String getLastMdsPath() {
        return getString("MDS_PATH", "");
    }

    public boolean getLoginPswVisibleState() {
        return getBoolean("login_psw_state", false);
    }

    public void setLoginPswVisibleState(boolean visible) {
        // The put and the commit are split into two statements, but the stored result is the same
        // as the chained form.
        mEditor.putBoolean("login_psw_state", visible);
        mEditor.commit();
    }

    /**
     * 保存是否显示热点壁纸  true：显示  false：不显示
     */
    public void saveIsShowHonorWall(boolean isShow) {
        mEditor.putBoolean("show_honor_wall", isShow).commit();
    }

    public boolean getIsShowHonorWall() {
        // Defaults to true, so the wall shows until it is switched off.
        return mSharedPreferences.getBoolean("show_honor_wall", true);
    }

    /**
     * 设置检查更新软件版本的标志
     */
    public void setCheckApkUpdateFlag(boolean isShow) {
        mEditor.putBoolean("check_apk_update_flag", isShow).commit();
    }

    public boolean getSpecialFlag() {
        // This reads show_honor_wall_flag, a key separate from show_honor_wall, and also defaults
        // to true.
        return mSharedPreferences.getBoolean("show_honor_wall_flag", true);
    }

    public void setSpecialFlag(boolean isShow) {
        mEditor.putBoolean("show_honor_wall_flag", isShow).commit();
    }

    public boolean getCheckApkUpdateFlag() {
        return mSharedPreferences.getBoolean("check_apk_update_flag", true);
    }

    public void setTimeMenuUpdateLocal(long time) {
        // The key is spelled meinu_wifi_auto_update and holds a long timestamp. It is distinct
        // from the boolean menu_wifi_auto_update used by setMenuWifiAutoUpdate.
        putLong("meinu_wifi_auto_update", time);
    }

    public long getTimeMenuUpdateLocal() {
        return getLong("meinu_wifi_auto_update", 0L);
    }

    public void setMenuUpdatePeriod(int value) {
        putInt("menu_update_period", value);
    }

    public int getMenuUpdatePeriod() {
        return getInt("menu_update_period", 0);
    }

    public void setMenuWifiAutoUpdate(boolean isAuto) {
        putBoolean("menu_wifi_auto_update", isAuto);
    }

    public boolean getMenuWifiAutoUpdate() {
        return getBoolean("menu_wifi_auto_update", false);
    }

    public void setDiagnosisWifiAutoUpdate(boolean isAuto) {
        putBoolean("diagnosis_wifi_auto_update", isAuto);
    }

    public boolean getDiagnosisWifiAutoUpdate() {
        return getBoolean("diagnosis_wifi_auto_update", false);
    }

    public void setDiagnosisUpdatePeriod(int value) {
        putInt("diagnosis_update_period", value);
    }

    public int getDiagnosisUpdatePeriod() {
        return getInt("diagnosis_update_period", 0);
    }

    public void saveVciVehicleAuthorData(String vciVehicleAuthorData) {
        putString("vci_vehicle_author_data", vciVehicleAuthorData);
    }

    public String getVciVehicleAuthorData() {
        return getString("vci_vehicle_author_data", "");
    }

    public String getNetVehicleDataMd5() {
        // Defaults to the string "0" when no MD5 has been saved.
        return getString("vehicle_data_md5", "0");
    }

    public void setNetVehicleDataMd5(String vehicleMd5) {
        putString("vehicle_data_md5", vehicleMd5);
    }

    public void setMenuVersion(String menuVersion) {
        putString("menu_version", menuVersion);
    }

    public String getMenuVersion() {
        return getString("menu_version", "");
    }

    public void setAppLanguage(int languaeIndex) {
        // The language index and the string form under app_language_string are stored as separate
        // keys. This class does not keep them in sync.
        putInt("app_language", languaeIndex);
    }

    public int getAppLanguage() {
        return getInt("app_language", 0);
    }

    public String getAppLanguageString() {
        return getString("app_language_string", "0");
    }

    public void setAppLanguageString(String AppLanguageString) {
        putString("app_language_string", AppLanguageString);
    }

    public void setMenuMasterVersion(int menuMasterVersion) {
        putInt("menu_master_version", menuMasterVersion);
    }

    public int getMenuMasterVersion() {
        return getInt("menu_master_version", 0);
    }

    public void setMenuSecondVersion(int menuSecondVersion) {
        putInt("menu_second_version", menuSecondVersion);
    }

    public int getMenuSecondVersion() {
        return getInt("menu_second_version", 0);
    }

    public void setNetVehicleDataJsonStr(String vehicleDataJsonStr) {
        putString("net_vehicle_data", vehicleDataJsonStr);
    }

    public String getNetVehicleDataJsonStr() {
        return getString("net_vehicle_data", "");
    }

    public void saveVCIStatusJsonStr(String VCIStatusJsonStr) {
        putString("vci_status", VCIStatusJsonStr);
    }

    public String getVCIStatusJsonStr() {
        return getString("vci_status", "");
    }

    public void saveVciFunctionPowersJsonStr(String VciFunctionPowersJsonStr) {
        putString("vci_function_powers", VciFunctionPowersJsonStr);
    }

    public String getVciFunctionPowersJsonStr() {
        return getString("vci_function_powers", "");
    }

    public String getVciImposeJsonStr() {
        return getString("vci_impose", "");
    }

    public void saveVciImposeJsonStr(String VCIImposeJsonStr) {
        putString("vci_impose", VCIImposeJsonStr);
    }

    public String getLocalVehicleData() {
        return getString("local_vehicle_data", "");
    }

    public void setLocalVehicleData(String vehicleDataStr) {
        putString("local_vehicle_data", vehicleDataStr);
    }

    public String getDownloadedVehicleData() {
        return getString("download_vehicle_data", "");
    }

    public void setDownloadedVehicleData(String vehicleDataStr) {
        putString("download_vehicle_data", vehicleDataStr);
    }

    public long getApkDownloadId() {
        return getLong("apk_download_id", 0L);
    }

    public void setApkDownloadId(long downId) {
        putLong("apk_download_id", downId);
    }

    public void saveVciDeviceNewUpdate(boolean value) {
        putBoolean("vci_new", value);
    }

    public boolean getVciDeviceNewUpdate(boolean value) {
        return getBoolean("vci_new", true);
    }

    public void setFunctionLabel(String value) {
        putString("function_label", value);
    }

    public String getFunctionLabel() {
        return getString("function_label", "");
    }

    public void setFtpUser(String user) {
        putString("FTP_USER", user);
    }

    public String getFtpUser() {
        return getString("FTP_USER", "");
    }

    public void setFtpPwd(String pwd) {
        putString("FTP_PWD", pwd);
    }

    public String getFtpPwd() {
        return getString("FTP_PWD", "");
    }

    public void setFtpUpLoadPath(String path) {
        putString("FTP_UPLOADPATH", path);
    }

    public String getFtpUpLoadPath() {
        return getString("FTP_UPLOADPATH", "");
    }

    public void setFtpRoot(String path) {
        putString("FTP_ROOT", path);
    }

    public String getFtpRoot() {
        return getString("FTP_ROOT", "");
    }

    //保存最后一次下载文件路径
    public void setDowdLoadFileForDataSave(String files) {
        putString("download_file_data_save", files);
    }

    public String getDowdLoadFileForDataSave() {
        return getString("download_file_data_save", "");
    }

    //保存最后一次上传文件路径
    public void setUpLoadFileForDataSave(String files) {
        putString("upload_file_data_save", files);
    }

    public String getUpLoadFileForDataSave() {
        return getString("upload_file_data_save", "");
    }


    public void setTeamViewerId(String id) {
        putString("TeamViewerId", id);
    }

    public String getTeamViewerId() {
        return getString("TeamViewerId", "");
    }

    public void setRemoteRequestFinish(boolean finish) {
        putBoolean("RemoteQuestFinish", finish);
    }

    public boolean getRemoteRequestFinish() {
        // Defaults to true, so no request counts as pending until false is written.
        return getBoolean("RemoteQuestFinish", true);
    }

    /**
     * 设置本地扫描计数，每日每型号扫描记录
     */
    public void setVehicleScanCount(String vehicleNum) {

        // A null vehicle number is counted under "0", sharing a bucket with a literal "0".
        vehicleNum = vehicleNum == null ? "0" : vehicleNum;
        // A stored 0 means no day marker exists yet. The first scan saves one without clearing any
        // counts.
        if (getFirstScanMillisTimeOfDay() == 0) {
            // The marker is stored already shifted by sixteen hours, so dividing it by
            // MILLIS_DAY_OF later gives its day index directly.
            saveFirstScanMillisTimeOfDay(System.currentTimeMillis() - MILLIS_OF_SIXTEEN_CLOCK);
        } else {
            // Example: a marker at 15:00 UTC on epoch day N is stored as N days minus 1 hour,
            // giving index N-1. A scan at 17:00 UTC on day N gives index N, so the indexes differ
            // and the counters reset.
            long saveDayCount = getFirstScanMillisTimeOfDay() / MILLIS_DAY_OF;
            long currentDayCount = (System.currentTimeMillis() - MILLIS_OF_SIXTEEN_CLOCK) / MILLIS_DAY_OF;
            if (currentDayCount != saveDayCount) {
                saveFirstScanMillisTimeOfDay(System.currentTimeMillis() - MILLIS_OF_SIXTEEN_CLOCK);
                // The total is cleared before the increment below, so the first scan of a new day
                // leaves the total at 1.
                setScanTotalCount(0);
                putString("VehicleScanCountJson", "");
            }
        }
        // The total counts every scan, whatever the vehicle.
        setScanTotalCount(getScanTotalCount() + 1);

        // This is null when the stored JSON yields no map, for example right after the reset wrote
        // "". That case starts a fresh map.
        Map<String, Integer> countMap = getVehicleScanCountMap();
        if (countMap != null) {
            if (countMap.containsKey(vehicleNum)) {
                // Example: with the stored map {"A":2}, scanning "A" gives {"A":3}; scanning "B"
                // next adds "B":1.
                int times = countMap.get(vehicleNum) + 1;
                countMap.put(vehicleNum, times);
            } else {
                countMap.put(vehicleNum, 1);
            }
        } else {
            countMap = new HashMap<>();
            countMap.put(vehicleNum, 1);
        }
        // The whole map is re-serialised and written back on every call, replacing the previous
        // JSON.
        putString("VehicleScanCountJson", GsonUtils.toJsonStr(countMap));
    }

    public Map<String, Integer> getVehicleScanCountMap() {
        // The anonymous TypeToken subclass carries the generic Map<String, Integer> type, so Gson
        // builds String keys and Integer values.
        return GsonUtils.
                fromJson(getString("VehicleScanCountJson", "")
                        , new TypeToken<Map<String, Integer>>() {
                        }.getType());
    }

    public void setScanTotalCount(int totalCount) {
        putInt("ScanTotalCount", totalCount);
    }

    public int getScanTotalCount() {
        return getInt("ScanTotalCount", 0);
    }

    /**
     * Clears the total and the per-vehicle map but leaves FirstScanMillisTime, so the next
     * day-change check still compares against the old marker.
     */
    public void initScanCountInfo() {
        setScanTotalCount(0);
        putString("VehicleScanCountJson", "");
    }

    public void saveTaskId(int taskId) {
        putInt("taskId", taskId);
    }

    public int getTaskId() {
        return getInt("taskId", 0);
    }

    /**
     * setVehicleScanCount passes a timestamp already reduced by MILLIS_OF_SIXTEEN_CLOCK, and the
     * day comparison relies on that shift.
     */
    public void saveFirstScanMillisTimeOfDay(long firstScanMillisTime) {
        putLong("FirstScanMillisTime", firstScanMillisTime);
    }

    public long getFirstScanMillisTimeOfDay() {
        return getLong("FirstScanMillisTime", 0L);
    }

}
