/*
 * Runs the VIN database update check off the calling thread and closes the shared progress dialog
 * when the check ends. startUpdate creates a single-thread executor, submits one task that calls
 * VinUtils.checkUpdate with a listener, and shuts the executor down at once. The listener logs
 * start, progress and finish, and dismisses CustomProgress on error or finish.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.util.Log;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.widget.CustomProgress;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CheckUpdateVinDbPresenter {

    private IUpdateVinDbPresenter mCallback;
    private Context mContext;

    public CheckUpdateVinDbPresenter(Context context, IUpdateVinDbPresenter callback) {
        this.mCallback = callback;
        this.mContext = context;
    }

    /**
     * 开始更新
     */
    public void startUpdate() {

        // A new executor is made on each call; calling shutdown right after execute still lets the
        // submitted task run, and the thread ends once it finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.checkUpdate(new OnVciUpdateListener() {
                    @Override
                    public void onStart() {
                        Log.e("TAG", "VinUtils.checkUpdate  onStart()");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        Log.e("TAG", "VinUtils.checkUpdate  progress:" + progress.status);
                        // Progress statuses other than ERROR are only logged.
                        if (progress.status == Progress.ERROR) {
                            Log.e("TAG", "Process Error :" + progress.exception.getMessage());
                        }
                    }

                    @Override
                    public void onError(Progress progress, Throwable throwable) {
                        // Error and finish both dismiss the dialog, so it closes on either
                        // outcome.
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onFinish() {
                        Log.e("TAG", "VinUtils.checkUpdate  onFinish()");
                        CustomProgress.dismissDialog();
                    }
                });
            }
        });
        executor.shutdown();
    }

}
