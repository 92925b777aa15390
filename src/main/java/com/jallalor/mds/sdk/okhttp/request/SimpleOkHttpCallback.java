/*
 * Each failure hook logs through LogMds under the class name and then toasts a different string
 * resource. onRequestComplete and onSuccess are empty, so a subclass that ignores them loses
 * nothing.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 带默认处理的回调：网络失败、服务器错误和登录失效时有 Context 就提示，子类只需重写关心的方法
 */
public class SimpleOkHttpCallback<T> extends BaseOkHttpCallback<T> {
    private static final String TAG = SimpleOkHttpCallback.class.getSimpleName();
    protected Context mContext;

    /**
     * Without a Context the failure hooks only log.
     */
    public SimpleOkHttpCallback() {
    }

    public SimpleOkHttpCallback(Context context) {
        mContext = context;
    }

    @Override
    public boolean onRequestBefore(Request request) {
        // Always true, so every request goes ahead; a subclass can override it to return false and
        // cancel, which okHttpDownloadOne checks before making the call.
        return true;
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        LogMds.e(TAG, "request failure:" + request.url() + " " + e);
        if (mContext != null) {
            ToastUtils.show(mContext, R.string.mds_network_failure, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRequestComplete(Response response) {
    }

    @Override
    public void onSuccess(Response response, T t) {
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        // e is null when a download ends with an error status and no I/O exception.
        LogMds.e(TAG, "request error:" + code + " " + e);
        if (mContext != null) {
            ToastUtils.show(mContext, R.string.RESPONSE_SERVER_FAILED, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTokenError(Response response, int code) {
        LogMds.e(TAG, "token error:" + code);
        if (mContext != null) {
            ToastUtils.show(mContext, R.string.mds_login_expired, Toast.LENGTH_SHORT);
        }
    }
}
