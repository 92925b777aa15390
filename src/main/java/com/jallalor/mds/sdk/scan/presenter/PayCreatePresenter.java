/*
 * Asks VinUtils to create a payment for a report and reports the outcome to IPayCreateCallback,
 * passing a Chinese message on failure. The two overloads differ in what a successful response
 * must contain. The channel overload needs orderNo and qrcodeUrl. The other overload needs orderNo
 * and wxpay. Transport failures, error responses and token errors each map to a fixed failure
 * message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.util.Log;

import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class PayCreatePresenter {
    private IPayCreateCallback mCallback;

    public PayCreatePresenter(IPayCreateCallback callback) {
        mCallback = callback;
    }

    public static final String ALIPAY_MODE = "alipay";
    public static final String WXPAY_MODE = "wechat";

    /**
     * The wxpay URL is only logged here; success depends on orderNo and qrcodeUrl alone.
     */
    public void payCreate(String reportSn, String channel) {
        VinUtils.payCreate(reportSn, channel, new BaseOkHttpCallback<RspPayCreate>() {

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // Transport failure, such as an IOException, uses the "failed" message; error
                // responses use the "error" message.
                mCallback.onPayCreateFailure("获取支付信息失败");
            }


            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, RspPayCreate rspPayCreate) {
                Log.e("TAG", "获取支付信息 ");

                Log.e("TAG", "返回信息 ： getMessage:" + rspPayCreate.getMessage() + " , Result:" + rspPayCreate.getResult());
                String orderNo = rspPayCreate.getOrderNo();
                Log.e("TAG", "orderNo : " + orderNo);
                String wechatUrl = rspPayCreate.getWxpay();
                Log.e("TAG", "wechatUrl : " + wechatUrl);
                String qrcodeUrl = rspPayCreate.getQrcodeUrl();
                // Either field being null turns a successful HTTP reply into a failure callback.
                if (orderNo != null && qrcodeUrl != null) {
                    mCallback.onPayCreateSuccess(rspPayCreate);
                } else {
                    mCallback.onPayCreateFailure("获取支付信息错误");
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                mCallback.onPayCreateFailure("获取支付信息错误");
            }

            @Override
            public void onTokenError(Response response, int code) {
                mCallback.onPayCreateFailure("Token无效");
            }
        });
    }

    /**
     * Without a channel, success requires the wxpay URL instead of the QR code URL.
     */
    public void payCreate(String reportSn) {
        VinUtils.payCreate(reportSn, new BaseOkHttpCallback<RspPayCreate>() {

            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallback.onPayCreateFailure("获取支付信息失败");
            }


            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, RspPayCreate rspPayCreate) {
                Log.e("TAG", "获取支付信息 ");

                Log.e("TAG", "返回信息 ： getMessage:" + rspPayCreate.getMessage() + " , Result:" + rspPayCreate.getResult());
                String orderNo = rspPayCreate.getOrderNo();
                Log.e("TAG", "orderNo : " + orderNo);
                String wechatUrl = rspPayCreate.getWxpay();
                Log.e("TAG", "wechatUrl : " + wechatUrl);
                // Both orderNo and the wxpay URL must be non-null for success.
                if (orderNo != null && wechatUrl != null) {
                    mCallback.onPayCreateSuccess(rspPayCreate);
                } else {
                    mCallback.onPayCreateFailure("获取支付信息错误");
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                mCallback.onPayCreateFailure("获取支付信息错误");
            }

            @Override
            public void onTokenError(Response response, int code) {
                // Token errors get their own message so that callers can tell them apart from
                // other failures.
                mCallback.onPayCreateFailure("Token无效");
            }
        });
    }
}
