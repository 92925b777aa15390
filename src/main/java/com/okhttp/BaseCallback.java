/*
 * Callback base whose type argument decides how OkHttpHelper parses a response body. The call
 * order is onRequestBefore, then either onFailure, or onRequestComplete followed by onSuccess or
 * onError.
 */
package com.okhttp;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpHelper 的回调，都在主线程调用。T 为 String 时 onSuccess 得到原始文本，否则是 Gson 解析的对象。
 */
public abstract class BaseCallback<T> {
    final Type mType;

    public BaseCallback() {
        // Reads T from the direct superclass only: new BaseCallback<User>() {} gives User, while a
        // raw subclass, a generic subclass, or a subclass of a subclass falls back to String.
        Type superclass = getClass().getGenericSuperclass();
        Type type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        // 未指定具体类型时按原始文本处理
        mType = type instanceof TypeVariable ? String.class : type;
    }

    /**
     * 请求发出前
     */
    public abstract void onRequestBefore(Request request);

    /**
     * 请求没有得到响应
     */
    public abstract void onFailure(Request request, IOException e);

    /**
     * 得到响应，在 onSuccess / onError 之前调用
     */
    public abstract void onRequestComplete(Response response);

    public abstract void onSuccess(Response response, T t);

    /**
     * 响应码不是 2xx，或内容解析失败
     */
    public abstract void onError(Response response, int errorCode, Exception e);
}
