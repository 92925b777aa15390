/*
 * Compares "V"-prefixed dotted version strings such as V1.0.12 and finds a vehicle's latest server
 * version. getVehicleNewVersion searches the static server record list held by MapVehicleAnalysis.
 * checkVersionNew decides whether the server version is newer, and checkVersionUpdateNum returns a
 * signed difference. hasNewVehicleData reads the installed version from a text file on disk and
 * passes it to checkVersionNew.
 */
package com.jallalor.mds.sdk.common.utils;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.File;
import java.util.List;

public class VersionUtils {
    /**
     * 获取车型在服务器上的最新版本，找不到返回null
     *
     * @param vm 车型
     */
    public static String getVehicleNewVersion(VehicleMenu vm) {
        String ver = null;
        for (VehicleData v : MapVehicleAnalysis.mNetVehicleDatas) {
            // A record matches only when the Chinese caption equals its brand and
            // Config.FunctionPathName equals its cn field. The first match wins.
            if (vm.getCaptionStrTable().getStrChinese().equals(v.getVehicleBrand()) && Config.FunctionPathName.equals(v.getCn())) {
                ver = v.getMaxver();
                break;
            }
        }

        return ver;
    }

    /**
     * 检测版本 新返回true
     *
     * @param ver    本地版本 V1.0.12
     * @param netVer 服务器版本 V2.0.15
     */
    public static boolean checkVersionNew(String ver, String netVer) {
        // An empty local version counts as outdated, so the method returns true. An empty server
        // version returns false.
        boolean b = true;
        if (!TextUtils.isEmpty(ver)) {
            if (TextUtils.isEmpty(netVer)) {
                b = false;
            } else {
                if (ver.equals(netVer)) {//版本号一致
                    b = false;
                } else {
                    // This drops the first character as the "V" prefix, so "V1.0.12" becomes
                    // "1.0.12".
                    ver = ver.substring(1, ver.length());
                    netVer = netVer.substring(1, netVer.length());
                    String[] vers = ver.split("\\.");
                    String[] netVers = netVer.split("\\.");
                    // The loop walks the server's parts. For V1.0.12 against V1.0.15, the first
                    // two parts tie and 12 < 15 returns true. For V1.2 against V1.2.1, the local
                    // version runs out first, returning true. For V1.2.1 against V1.2, the loop
                    // ends and the result is false.
                    for (int i = 0; i < netVers.length; i++) {
                        try {
                            int integer = Integer.valueOf(netVers[i]);
                            if (i >= vers.length) {//本地比线上版本少一位 本地旧
                                return true;
                            }
                            int l = Integer.valueOf(vers[i]);
                            if (l < integer) {//本地旧
                                return true;
                            } else if (l > integer) {
                                return false;
                            }
                        } catch (Exception e) {
                            // A part that does not parse as an integer is treated as a newer
                            // server version.
                            return true;
                        }
                    }
                    // 各位都相同，不算新版本
                    b = false;
                }
            }
        }

        return b;
    }

    /**
     * 计算服务器版本与本地版本的差距 版本号一致返回0，服务器版本为空返回-1
     *
     * @param ver    本地版本 V1.0.12
     * @param netVer 服务器版本 V2.0.15
     * @return 版本差距值
     */
    public static int checkVersionUpdateNum(String ver, String netVer) {
        // Starting at 1 means an empty local version returns 1. An empty server version returns
        // -1, and identical strings return 0.
        int updateNum = 1;
        if (!TextUtils.isEmpty(ver)) {
            if (TextUtils.isEmpty(netVer)) {
                updateNum = -1;
            } else {
                if (ver.equals(netVer)) {//版本号一致
                    updateNum = 0;
                } else {
                    ver = ver.substring(1, ver.length());
                    netVer = netVer.substring(1, netVer.length());
                    updateNum = 0;
                    String[] vers = ver.split("\\.");
                    String[] netVers = netVer.split("\\.");
                    // Parts are compared until the running difference is nonzero. V1.0.12 against
                    // V1.0.15 gives 3. V2.0.0 against V1.5.3 gives -1 from the first part. V1.2
                    // against V1.2.4 gives 4. Strings like V1.02 and V1.2 differ as text but still
                    // give 0.
                    for (int i = 0; i < netVers.length && updateNum == 0; i++) {
                        try {
                            int integer = Integer.valueOf(netVers[i]);
                            if (i < vers.length) {
                                int l = Integer.valueOf(vers[i]);
                                updateNum += (integer - l);
                            } else {//本地比线上版本少一位
                                updateNum += integer;
                            }
                        } catch (Exception e) {
                            // A non-parsing part adds 1, which also ends the loop because the
                            // difference is now nonzero.
                            updateNum += 1;
                        }
                    }
                }
            }
        }

        return updateNum;
    }


    /**
     * Returns -1 when Car_Type_Num.txt is absent, 1 when the server version is newer, and 0
     * otherwise. Backslashes in the client path become "/" before the path is joined.
     */
    public static int hasNewVehicleData(VehicleData vehicleData) {
        String url = vehicleData.getClientpath().replace("\\", "/");
        File file = new File(WorkPath.mDiagnosisProgramPath + File.separator + url + File.separator + "Car_Type_Num.txt");
        int ret = -1;
        if (file.exists()) {
            List<String> data = MapVehicleAnalysis.TxtFileParse(file);
            // The installed version is the third comma-separated field of the file's first line; a
            // line "a,b,V1.0.3" yields "V1.0.3". An empty file or a missing field gives "", which
            // checkVersionNew treats as outdated, so the result is 1.
            String[] fields = data.isEmpty() ? new String[0] : data.get(0).split(",");
            String ver1 = fields.length > 2 ? fields[2] : "";
            ret = checkVersionNew(ver1, vehicleData.getMaxver()) ? 1 : 0;
        }

        return ret;
    }

}
