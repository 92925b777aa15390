/*
 * Bound service that, on each STATE_UPLOAD alarm, gathers a location fix and device uptime and
 * uploads them as state through StateUploadPresenter. The alarm's receiver queues startUpload on
 * the thread pool, and getLocal then starts location updates. The fourth fix received is converted
 * to WGS84, filled with uptime and scan counts, serialized with Gson and uploaded. Alongside, a
 * Handler task runs every two seconds and moves the stored task to the front when topAct is
 * IMS_SCAN and this app is not in the foreground. mSharedFileUtils, set by a bound client,
 * supplies the task id and counts; while it is null, those steps are skipped.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.StateUploadInfo;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StateUploadService extends Service {

    private static final int RECEIVER_ID = 2;// 接收者ID
    private static final int FLAG_OF_DURING_TIME = 1;
    private static final String STATE_UPLOAD = "com.jallalor.diagnosis.state.upload";

    private SharedFileUtils mSharedFileUtils;

    private StateUploadReceiver mReceiver = new StateUploadReceiver();
    private ExecutorService mThreadPool;

    private StateUploadPresenter mStateUploadPresenter;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new StateUploadBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors());
        // The alarm action and the receiver filter both use STATE_UPLOAD, which ties each alarm to
        // StateUploadReceiver.
        AlarmManagerUtil.setAlarm(this, STATE_UPLOAD, AlarmManagerUtil.Flag.MINUTE, FLAG_OF_DURING_TIME, RECEIVER_ID, "诊断桩状态实时上传", 0);
        mStateUploadPresenter = new StateUploadPresenter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATE_UPLOAD);
        registerReceiver(mReceiver, intentFilter);
        // 延迟2秒后执行handler
        handler.postDelayed(task, 2000);
    }


    private void startCheckStateUpload() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                startUpload();
            }
        });
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the service.
     */
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the two-second loop alive even when the body returns early
            // below.
            handler.postDelayed(this, 2000);
            String topAct = "";
            if (topAct.equals("IMS_SCAN")) {
                // 如果处于扫描中，确保诊断桩处于顶层
                if (IsForeground(StateUploadService.this)) {
                    return;
                }
                // Without shared utilities there is no task id to bring forward, so nothing is
                // moved.
                if (mSharedFileUtils != null) {
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    if(am != null) {
                        am.moveTaskToFront(mSharedFileUtils.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            }
        }
    };


    private void startUpload() {
        // 获取GPS
        getLocal();

        // 获取当前设备开启时长
        Log.e("TAG", "当前设备工作时长 ： " + getElapsedRealTime());
    }

    // 设置共享数据工具类，包括taskId，及扫描共享数据
    public void setSharedUtils(SharedFileUtils sharedUtils) {
        this.mSharedFileUtils = sharedUtils;
    }

    public boolean IsForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; the app counts as foreground when that task's top
        // activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
        if (task != null && !task.isEmpty()) {
            ComponentName top = task.get(0).topActivity;
            if (top.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private long getElapsedRealTime() {
        return SystemClock.elapsedRealtime();
    }

    // 补充工作时长及扫描计数后上传状态
    private void gotGpsToNextStep(StateUploadInfo mStateUpload) {
        if (mStateUpload == null) {
            return;
        }
        // SystemClock.elapsedRealtime counts milliseconds since boot, sleep included, so this is
        // device uptime, not service uptime.
        mStateUpload.setDuration(getElapsedRealTime());
        // Without shared utilities the two counts keep whatever values StateUploadInfo starts
        // with.
        if (mSharedFileUtils != null) {
            mStateUpload.setTotalCount(mSharedFileUtils.getScanTotalCount());
            mStateUpload.setVehicleCount(mSharedFileUtils.getVehicleScanCountMap());
        }
        String statInfo = GsonUtils.toJsonStr(mStateUpload);
        Log.e("TAG", "CheckStateUpload ： " + statInfo);
        mStateUploadPresenter.uploadState(statInfo);
    }


    // 当前顶层Activity
    public String getForegroundActivity() {
        // Stays null when the running-task list or its first entry is null; only the package name
        // is returned, and the activity name is just logged.
        String pkgName = null;

        ActivityManager mActivityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

        if (mActivityManager.getRunningTasks(1) == null) {
            Log.e("TAG", "running task is null, ams is abnormal!!!");
        } else {
            ActivityManager.RunningTaskInfo mRunningTask = mActivityManager.getRunningTasks(1).get(0);
            if (mRunningTask == null) {
                Log.e("TAG", "failed to get RunningTaskInfo");
            } else {
                pkgName = mRunningTask.topActivity.getPackageName();
                Log.e("TAG", "Running pkgName : " + pkgName);
                String activityName = mRunningTask.topActivity.getClassName();
                Log.e("TAG", "Running activityName : " + activityName);
            }
        }
        return pkgName;
    }

    /**
     * Counts location fixes in the current getLocal round; getLocal resets it, so each round waits
     * for a fresh set of fixes.
     */
    private int mGetCount = 0;

    public void getLocal() {
        mGetCount = 0;
        final BDLocationUtils mBDLocationUtils = BDLocationUtils.getInstance(this);
        mBDLocationUtils.startGetLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A new info object is built per fix; only the one built on the upload fix reaches
                // gotGpsToNextStep.
                final StateUploadInfo mStateUpload = new StateUploadInfo();
                // 纬度
                double latitude = bdLocation.getLatitude();
                // 经度
                double longtitude = bdLocation.getLongitude();
                // 获取的Location为bd09坐标,需要将其转换为标准的wgs84
                double[] doubles = CoordinateTransformUtils.bd09towgs84(longtitude, latitude);
                // bd09towgs84 takes longitude first and its result is read as longitude at index 0
                // and latitude at 1; the gps string then puts latitude first.
                longtitude = doubles[0];
                latitude = doubles[1];
                String gps = String.valueOf(latitude) + "," + String.valueOf(longtitude);
                mStateUpload.setGps(gps);
                // Fixes one to three only raise the count from 0 to 1, 1 to 2 and 2 to 3. The
                // fourth finds 3, uploads its own coordinates and stops location updates, so the
                // earlier fixes are discarded.
                if (mGetCount < 3) {
                    mGetCount++;
                } else {
                    gotGpsToNextStep(mStateUpload);
                    BDLocationUtils.getInstance(StateUploadService.this).stopGetLocation();
                }
            }
        });

    }

    private class StateUploadReceiver extends AlarmManagerUtil.AlarmReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // The receiver only queues the work; starting location updates and building the upload
            // happen on a pool thread.
            startCheckStateUpload();
        }
    }

    public class StateUploadBinder extends Binder {
        public StateUploadService getService() {
            return StateUploadService.this;
        }
    }
}
