/*
 * Alarm broadcasts with the CHECK_UPLOAD action reach UploadReceiver, which calls startCheckState.
 * startCheckState claims mChecking and hands checkDiagnosisUploadData to the thread pool. That
 * pass reads the first cached report through ICacheUploadData and passes it to
 * UploadReportPresenter. The presenter's result comes back as a message on UploadHandler.
 * mReportFile and mChecking are the state shared between the pool thread and the handler. Bound
 * clients get this instance, store reports with saveReport and choose the cache folder with
 * setProjectFolderName.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.CacheUploadData;
import com.jallalor.mds.sdk.scan.presenter.ICacheUploadData;
import com.jallalor.mds.sdk.scan.presenter.UploadReportPresenter;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bound service that uploads cached scan reports one at a time: each pass sends the first cached
 * file, and the file is deleted only after the handler gets the completion message, which then
 * starts the next pass. An alarm that fires while a pass is under way starts none.
 */
public class CheckUploadService extends Service{

    private static final int RECEIVER_ID = 1;// 接收者ID
    private static final int FLAG_OF_DURING_TIME = 1;

    public static final String CHECK_UPLOAD = "com.jallalor.diagnosis.check.upload";

    private UploadReportPresenter mUploadReportPresenter;
    private UploadReceiver mReceiver = new UploadReceiver();
    private ExecutorService mThreadPool;

    private Handler mHandler = new UploadHandler(this);

    /**
     * File handed to the presenter in the current pass; the handler deletes this one on success,
     * so it is set before uploadReport is called.
     */
    private File mReportFile;

    // Set from the start of a pass until the handler hears how its upload ended.
    private final AtomicBoolean mChecking = new AtomicBoolean();

    // 缓存扫描数据文件
    private ICacheUploadData mCacheUploadData;

    private String projectFolderName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new CheckUploadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // projectFolderName is whatever was stored before onCreate ran; later values reach the
        // cache through setProjectFolderName.
        mCacheUploadData = new CacheUploadData(this.projectFolderName);
        mUploadReportPresenter = new UploadReportPresenter(mHandler);
        // Sized to the CPU count, yet mChecking lets at most one pass run at a time, because
        // checkDiagnosisUploadData is only queued from startCheckState.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors());
        // No pass is started directly here; the first one comes from an alarm broadcast.
        startCheck();
    }

    public void startCheckState() {
        // execute on a shut-down pool throws RejectedExecutionException, so that is checked first.
        // compareAndSet claims the pass atomically, so an alarm and a success message arriving
        // together start only one pass.
        if (mThreadPool.isShutdown() || !mChecking.compareAndSet(false, true)) {
            return;
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                checkDiagnosisUploadData();
            }
        });
    }

    private void checkDiagnosisUploadData() {
        // The current projectFolderName is passed again on every pass, so a changed folder is used
        // from the next pass on.
        File uploadFile = new File(mCacheUploadData.getUploadFilePath(projectFolderName));
        if(!uploadFile.exists()) {
            uploadFile.mkdirs();
        }
        // mkdirs can fail, and listFiles then returns null, which the check below covers.
        File[] uploadFileList = uploadFile.listFiles(new FileUtil.UploadDataFilter());
        if (uploadFileList != null && uploadFileList.length > 0) {
            // File.listFiles gives no guaranteed order, so the file system decides which cached
            // report goes first; the rest wait for following passes.
            mReportFile = uploadFileList[0];
            String uploadFileName = mReportFile.getName();
            Log.e("TAG", "Upload File Name :" + uploadFileName);
            Log.e("TAG", "Upload File Name :" + mReportFile.getAbsolutePath());

            String reportJson = mCacheUploadData.loadReport(uploadFileName);
            mUploadReportPresenter.uploadReport(reportJson);
            // uploadReport sends nothing, and so no message ends the pass, for an empty report.
            if (reportJson != null && reportJson.length() > 0) {
                return;
            }
        }
        // Reached with no cached files or an empty report: clearing the flag lets the next alarm
        // start a fresh pass.
        mChecking.set(false);
    }


    /**
     * Only results with at least one activate-info entry are cached. Saving starts no upload; a
     * later pass picks the file up.
     */
    public void saveReport(ScanResult scanResult) {
        if (scanResult != null
                && scanResult.getActivateInfoList() != null
                && scanResult.getActivateInfoList().size() > 0) {
            mCacheUploadData.saveReport(scanResult);
        }
    }

    /**
     * 停止线程检测
     */
    public void stopCheck() {
        // After shutdown the pool rejects new tasks, so a later startCheckState queues nothing.
        mThreadPool.shutdown();
        unregisterReceiver(mReceiver);
    }

    public void startCheck() {
        // The alarm carries the CHECK_UPLOAD action, and the receiver registered below for that
        // same action turns each broadcast into a startCheckState call.
        AlarmManagerUtil.setAlarm(getBaseContext(), CHECK_UPLOAD, AlarmManagerUtil.Flag.MINUTE, FLAG_OF_DURING_TIME, RECEIVER_ID, "定时上传数据", 0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHECK_UPLOAD);
        registerReceiver(mReceiver, intentFilter);
    }

    private static class UploadHandler extends BaseHandler<CheckUploadService> {
        /**
         * Java runs field initializers after super(outer) returns, so this read happens once the
         * base class has been constructed.
         */
        private final CheckUploadService mUploadService = getRef();

        UploadHandler(CheckUploadService outer) {
            super(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 报告上传完成：删除已上传文件并检测下一个
                case UploadReportPresenter.UPLOAD_REPORT_SUCCESS:
                    if (mUploadService.mReportFile != null && mUploadService.mReportFile.isFile()) {
                        FileUtil.deleteFileSafely(mUploadService.mReportFile);
                    }
                    // The flag must be cleared before startCheckState: while it is still set,
                    // compareAndSet fails and the next cached file waits for the alarm.
                    mUploadService.mChecking.set(false);
                    mUploadService.startCheckState();
                    break;
                // 上传失败：等下一次闹钟再检测
                case UploadReportPresenter.UPLOAD_REPORT_FAILURE:
                    mUploadService.mChecking.set(false);
                    break;
            }
        }
    }

    public class UploadReceiver extends AlarmManagerUtil.AlarmReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            Log.e("TAG", "CheckStateService... Upload ");
            startCheckState();
        }
    }

    /**
     * Returns the running instance itself, so bound clients call saveReport and
     * setProjectFolderName directly on it.
     */
    public class CheckUploadBinder extends Binder {
        public CheckUploadService getService() {
            return CheckUploadService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCheck();
    }

    public String getProjectFolderName() {
        return projectFolderName;
    }

    /**
     * Before onCreate the value is only stored here, and onCreate passes it to the CacheUploadData
     * constructor.
     */
    public void setProjectFolderName(String projectFolderName) {
        this.projectFolderName = projectFolderName;
        if(this.mCacheUploadData != null) {
            this.mCacheUploadData.setProjectFolderName(projectFolderName);
        }
    }
}
