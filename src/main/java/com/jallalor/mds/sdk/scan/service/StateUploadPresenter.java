/*
 * Sends device state JSON to the server through VinUtils.statUpload, starting each request from
 * this presenter's own thread pool. uploadState drops null or empty strings before queuing
 * anything, so callers can pass serialized info without checking it. Of the callbacks, only
 * onSuccess acts, logging the response's message and result; failures, errors and token errors are
 * ignored.
 */
package com.jallalor.mds.sdk.scan.service;

import android.util.Log;

import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class StateUploadPresenter {

    private final ExecutorService mThreadPool;

    /**
     * Pool sized to the CPU count; each uploadState call queues its own task, so several uploads
     * can run at once.
     */
    public StateUploadPresenter() {
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors());
    }

    public void uploadState(final String statInfo) {
        if (statInfo == null || statInfo.length() == 0) {
            return;
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The string goes to statUpload unchanged, and the callback below receives the
                // outcome.
                VinUtils.statUpload(statInfo, new BaseOkHttpCallback<RspStatUpload>() {
                    @Override
                    public boolean onRequestBefore(Request request) {
                        return true;
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onRequestComplete(Response response) {

                    }

                    @Override
                    public void onSuccess(Response response, RspStatUpload rspStatUpload) {
                        Log.e("TAG","State Upload Response:" + rspStatUpload.getMessage() + rspStatUpload.getResult());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onTokenError(Response response, int code) {

                    }
                });
            }
        });
    }

}
