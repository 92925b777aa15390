/*
 * Reads Android runtime details: the platform SDK level, this app's own version name and version
 * code from PackageManager, and whether an activity or process is in the foreground. The version
 * lookups catch every failure and return a default instead of throwing.
 */
package com.jallalor.mds.sdk.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * 安卓系统信息获取
 */
public class AndroidSystemUtils {

    public static int getSystemBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Looks up this app's own package. On any failure, including NameNotFoundException or any
     * other Throwable, it returns "" rather than propagating the error.
     */
    public static String getApkVersionName(Context context) {
        PackageInfo pinfo;
        String apkVersionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            pinfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            apkVersionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        } catch (Throwable e) {

        }
        return apkVersionName;
    }

    /**
     * Uses the same lookup as the version-name method, but here a failure yields 0, so callers
     * should read 0 as meaning the version is unknown.
     */
    public static int getApkVersionCode(Context context) {
        PackageInfo pinfo;
        int apkVersionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            pinfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            apkVersionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        } catch (Throwable e) {

        }
        return apkVersionCode;
    }

    /**
     * Asks only for the single top task and compares its class name with this activity's
     * component class name.
     */
    public static boolean isTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
                .getRunningTasks(1);
        String cmpNameTemp = null;
        if (null != runningTaskInfos) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();
        }
        // A null class name gives false, so the result is true only when the top task's activity
        // class matches this activity's class.
        return cmpNameTemp == null ? false : cmpNameTemp.equals(activity.getComponentName().getClassName());
    }

    /**
     * Scans the running processes for one whose process name equals the package name and whose
     * importance is foreground. The loop does not stop early, but result only ever changes from
     * false to true.
     */
    private boolean isTopApp(Context context,String packageName){

        boolean result = false;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // An empty process list returns false immediately, before the loop runs.
        if(list.size() == 0) return result;
        for (ActivityManager.RunningAppProcessInfo process: list){
            if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(packageName)){
                result = true;
            }
        }
        return result;
    }
}
