/*
 * Bound service that can schedule a resource-update alarm and run a VIN database update check.
 * checkResourceUpdate sets the alarm for the CHECK_RESUORCE_UPDATE action and registers
 * ResourceUpdateReceiver for it. It records that registration in mReceiverRegistered, so onDestroy
 * unregisters only what was registered. checkVinDbUpdate gives VinUtils.checkUpdate a listener
 * that only writes start, progress and finish to the log. Clients reach the instance through
 * ResourceUpdateBinder.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jallalor.mds.sdk.alarmdown.ResourceUpdateReceiver;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;

public class ResourceUpdateService extends Service {

    private static final int RECEIVER_ID = 2;// 接收者ID
    private static final int FLAG_OF_DURING_TIME = 1;

    private ResourceUpdateReceiver mResourceUpdateReceiver = new ResourceUpdateReceiver();
    /**
     * True only between registerReceiver in checkResourceUpdate and unregisterReceiver in
     * onDestroy. Unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean mReceiverRegistered;


    /**
     * The alarm and the receiver's filter must use this same action for the alarm to reach
     * ResourceUpdateReceiver.
     */
    private static final String CHECK_RESUORCE_UPDATE = "com.jallalor.diagnosis.check.resource.update";


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every binder returns this same service.
        return new ResourceUpdateBinder();
    }

    @Override
    public void onCreate() {
        // Nothing is scheduled at creation; the alarm and receiver exist only after
        // checkResourceUpdate runs.
        super.onCreate();
    }

    private void checkResourceUpdate() {
        // 间隔1天开启闹钟
        AlarmManagerUtil.setAlarm(getBaseContext(), CHECK_RESUORCE_UPDATE, AlarmManagerUtil.Flag.DAY, FLAG_OF_DURING_TIME, RECEIVER_ID, "检测资源文件升级", 0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHECK_RESUORCE_UPDATE);
        registerReceiver(mResourceUpdateReceiver, intentFilter);
        mReceiverRegistered = true;
    }

    private void checkVinDbUpdate() {
        VinUtils.checkUpdate(new OnVciUpdateListener() {
            @Override
            public void onStart() {
                Log.e("TAG", "VinUtils.checkUpdate  onStart()");
            }

            @Override
            public void onProgress(Progress progress) {
                Log.e("TAG", "VinUtils.checkUpdate  progress:" + progress.status);
                // 状态4：出错
                if (progress.status == Progress.ERROR) {
                    // Errors reported through progress are only logged; the check is neither
                    // retried nor cancelled here.
                    Log.e("TAG", "Process Error :" + progress.exception.getMessage());
                }
            }

            @Override
            public void onError(Progress progress, Throwable e) {

            }

            @Override
            public void onFinish() {
                Log.e("TAG", "VinUtils.checkUpdate  onFinish()");
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverRegistered) {
            unregisterReceiver(mResourceUpdateReceiver);
            mReceiverRegistered = false;
        }
    }

    public class ResourceUpdateBinder extends Binder {
        public ResourceUpdateService getService() {
            return ResourceUpdateService.this;
        }
    }
}
