/*
 * Default callback that skips requests when SystemUtils.isHasNetWork reports no network and shows
 * a toast for failures and errors; subclasses override onSuccess to use the result.
 */
package com.jallalor.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.common.utils.SystemUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 默认处理：无网络时不发请求并回调 onRequestFailure，失败时提示
 */
public class SimpleOkHttpCallback<T> extends BaseOkHttpCallback<T> {
    protected Context mContext;

    public SimpleOkHttpCallback(Context context) {
        mContext = context;
    }

    @Override
    public boolean onRequestBefore(Request request) {
        // With a null context the check is skipped and the request is sent; onRequestFailure is
        // called directly here on the requesting thread, not posted.
        if (mContext != null && !SystemUtils.isHasNetWork(mContext)) {
            onRequestFailure(request, new IOException("Network isn't available!"));
            return false;
        }
        return true;
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        if (mContext != null) {
            Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestComplete(Response response) {

    }

    /**
     * 子类覆写以使用结果
     */
    @Override
    public void onSuccess(Response response, T t) {

    }

    @Override
    public void onError(Response response, int code, Exception e) {
        if (mContext != null) {
            Toast.makeText(mContext, "请求失败(" + code + ")", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTokenError(Response response, int code) {
        // A 401 is shown like any other error, as 请求失败(401).
        onError(response, code, null);
    }
}
