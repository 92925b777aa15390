/*
 * Narrows the OkHttp-backed request source so that only successful responses are cached. The
 * constructors just forward to the base class with its defaults.
 */
package com.jallalor.cly.http;

import android.content.Context;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.okhttp.request.OkHttpRequest;

import java.util.HashMap;

public abstract class ClyHttpOnSubsribe<T> extends OkHttpOnSubsribe<T> {


    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param) {
        super(context, url, param);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, OkHttpRequest.HttpMethodType type) {
        super(context, url, param, type);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, boolean useCache) {
        super(context, url, param, useCache);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, OkHttpRequest.HttpMethodType type, boolean useCache) {
        super(context, url, param, type, useCache);
    }

    @Override
    public boolean isSaveCache(T result) {

        // A BaseBean result is cached only if isOk() returns true, so a BaseBean with isOk() false
        // is skipped. Null and non-BaseBean results are always allowed.
        return result == null || !(result instanceof BaseBean) || ((BaseBean) result).isOk();
    }
}
