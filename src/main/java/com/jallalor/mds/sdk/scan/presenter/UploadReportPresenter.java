/*
 * Uploads diagnostic scan reports on a thread pool and reports progress to a caller's Handler
 * through message codes. The ScanResult overload turns the object into JSON with Gson on a pool
 * thread and then calls the String overload. That overload queues another task that calls
 * VinUtils.diagnoseUpload. The upload callbacks become UPLOAD_REPORT_START, UPLOAD_REPORT_FAILURE
 * or UPLOAD_REPORT_SUCCESS messages, and a success message carries the RspDiagnoseUpload in obj.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class UploadReportPresenter implements IUploadReportPresenter {

    /**
     * Message what codes for the caller's Handler: 0x101, 0x102 and 0x103 are 257, 258 and 259.
     */
    public static final int UPLOAD_REPORT_START = 0x101;
    public static final int UPLOAD_REPORT_FAILURE = 0x102;
    public static final int UPLOAD_REPORT_SUCCESS = 0x103;

    private final ExecutorService mThreadPool;
    private Handler mHandler;

    public UploadReportPresenter(Handler handler){
        mHandler = handler;
        // The pool has one thread per available processor.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    @Override
    public void uploadReport(final ScanResult scanResult){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String reportData = gson.toJson(scanResult);
                // An empty JSON string is reported as a failure, and no upload is made.
                if(reportData.equals("")){
                    mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    return;
                }
                uploadReport(reportData);
            }
        });

    }

    @Override
    public void uploadReport(final String reportData){
        // Null or empty data returns without queuing anything and without sending any message to
        // the Handler.
        if(reportData == null || reportData.length() == 0){
            return;
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "ScanResult Json :" + reportData);
                VinUtils.diagnoseUpload(reportData, new BaseOkHttpCallback<RspDiagnoseUpload>() {
                    @Override
                    public boolean onRequestBefore(Request request) {
                        Log.e("TAG", "开始上传诊断报告");
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_START);
                        return true;
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        Log.e("TAG", "诊断报告上传失败 ：" + request.toString());
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }

                    @Override
                    public void onRequestComplete(Response response) {
                        Log.e("TAG", "上传诊断报告网络请求完成");
                    }

                    @Override
                    public void onSuccess(Response response, RspDiagnoseUpload rspDiagnoseUpload) {
                        if(rspDiagnoseUpload != null){
                            String reportSn = rspDiagnoseUpload.getReportSn();
                            Log.e("TAG", "reportSn : " + reportSn);
                            Log.e("TAG", "rspDiagnoseUpload.getClass().getSimpleName() : " + rspDiagnoseUpload.getClass().getSimpleName());

                            if(reportSn != null){
                                Log.e("TAG", "上传诊断报告成功");
                                Message message =  mHandler.obtainMessage();
                                message.what = UPLOAD_REPORT_SUCCESS;
                                message.obj = rspDiagnoseUpload;
                                mHandler.sendMessage(message);
                            }else{
                                Log.e("TAG", "上传诊断报告失败");
                                mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                            }
                        }else {
                            Log.e("TAG", "上传诊断报告失败");
                            mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        Log.e("TAG", "上传诊断报告错误 ： " + response.toString());
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }

                    @Override
                    public void onTokenError(Response response, int tag) {
                        Log.e("TAG", "Token无效");
                        mHandler.sendEmptyMessage(UPLOAD_REPORT_FAILURE);
                    }
                });
            }
        });
    }
}
