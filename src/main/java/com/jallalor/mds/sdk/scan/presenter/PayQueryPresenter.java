/*
 * Polls the payment status of one order until the server reports a final state or the caller
 * cancels. payQuery sends each request from a background pool. A state-0 reply posts a delayed
 * retry through a Handler, and that retry calls payQuery again. cancelPay and this loop share the
 * isCancel flag and the stored retry Runnable, and every result goes to the callback given at
 * construction.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class PayQueryPresenter {
    private IPayQueryCallback mCallback;
    private final Handler mHandler;
    /**
     * Delay in milliseconds between a state-0 reply and the next query.
     */
    private static final int WAIT_PAY_RESULT_TIME = 2000;
    /**
     * Checked only when a scheduled retry fires, and cleared by each payQuery call, so calling
     * payQuery after cancelPay resumes polling.
     */
    private boolean isCancel;
    /**
     * Holds only the most recently scheduled retry, which is the one cancelPay removes.
     */
    private Runnable mRunnable;


    private final ExecutorService mThreadPool;
    private Gson mGson;

    public PayQueryPresenter(IPayQueryCallback callback) {
        isCancel = false;
        mCallback = callback;
        // One thread per processor: with an unbounded queue the pool never grows past this, and
        // idle threads exit after 60 seconds.
        int poolSize = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        mThreadPool = pool;
        // The no-argument Handler binds to the looper of the constructing thread, so that thread
        // needs one, and retries run on it.
        mHandler = new Handler();
    }

    /**
     * 支付查询
     *
     * @param orderNo 订单交易号
     */
    public void payQuery(final String orderNo) {
        isCancel = false;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.payQuery(orderNo, new BaseOkHttpCallback<RspPayQuery>() {
                    @Override
                    public boolean onRequestBefore(Request request) {
                        return true;
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        // No failure path schedules a retry, so polling stops here.
                        mCallback.onPayQueryFailure("查询支付失败");
                    }

                    @Override
                    public void onRequestComplete(Response response) {

                    }

                    @Override
                    public void onSuccess(Response response, RspPayQuery rspPayQuery) {
                        String reportUrl = rspPayQuery.getReportUrl();
                        int state = rspPayQuery.getState();
                        Log.e("TAG","state :"+state);
                        Log.e("TAG","reportUrl :"+reportUrl);
                        handlePayStatusResult(orderNo, rspPayQuery);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        mCallback.onPayQueryFailure("查询支付错误");
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        mCallback.onPayQueryFailure("Token错误");
                    }
                });
            }
        });
    }

    /**
     * 取消支付
     */
    public void cancelPay() {
        isCancel = true;
        // Removing the callback stops only a retry that has not yet run; a request already sent
        // still reports its result.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 处理支付状态结果
     *
     * @param orderNo      订单号
     * @param rspPayQuery  查询结果
     */
    private void handlePayStatusResult(final String orderNo, RspPayQuery rspPayQuery) {
        int state = rspPayQuery.getState();
        Log.e("TAG", "支付状态 : " + state);
        switch (state) {
            // For example, the next query starts about 2000 ms later unless isCancel is set by
            // then.
            case 0:              //未完成，稍后再次查询
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancel) {
                            payQuery(orderNo);
                        }
                    }
                };
                mHandler.postDelayed(mRunnable, WAIT_PAY_RESULT_TIME);
                break;
            case 1:              //支付超时
                // Cancelling first drops any queued retry before the final result is reported.
                cancelPay();
                mCallback.onPayQueryTimeOut();
                break;
            case 2:             //支付成功
                cancelPay();
                mCallback.onPayQuerySuccess(rspPayQuery);
                break;
            // Any state other than 0, 1 or 2 is reported as failure without calling cancelPay.
            default:           //支付失败
                mCallback.onPayQueryFailure("支付错误");
                break;
        }
    }

}
