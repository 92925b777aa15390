/*
 * Bound Android service that lends out one DiagManager: onBind hands out a FeedbackBinder whose
 * getService returns this service, and getDiagLogManager builds the manager on first call with the
 * auto-upload mode, the package name, a SharedFileUtils store named by SHARED_FILE_NAME, and this
 * service.
 */
package com.jallalor.mds.sdk.feedback;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 诊断日志与问题反馈服务：持有自动上传诊断日志的 DiagManager
 */
public class FeedbackService extends Service {
    private static final String SHARED_FILE_NAME = "bid_shared_file";
    private DiagManager mDiagManager;

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind, each pointing back to the same service instance.
        return new FeedbackBinder();
    }

    /**
     * 诊断日志管理（自动上传），首次调用时创建
     */
    public synchronized DiagManager getDiagLogManager() {
        // synchronized on the service, so two callers racing here still share one manager.
        if (mDiagManager == null) {
            mDiagManager = new DiagManager(DiagManager.UPLOAD_LOG_AUTO, getPackageName(),
                    SharedFileUtils.getInstance(this, SHARED_FILE_NAME), this);
        }
        return mDiagManager;
    }

    public class FeedbackBinder extends Binder {
        public FeedbackService getService() {
            return FeedbackService.this;
        }
    }
}
