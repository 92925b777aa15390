package com.jallalor.mds.sdk.okhttp.request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpRequest 的回调，都在主线程调用。T 为 String 时 onSuccess 得到原始文本，T 为 File 时得到下载的文件，
 * 否则是 Gson 解析的对象。
 * 顺序：onRequestBefore（返回 false 则不发请求）→ onRequestFailure（网络失败）
 * 或 onRequestComplete 后 onSuccess / onTokenError / onError。
 */
public abstract class BaseOkHttpCallback<T> {
    Type mType;

    public BaseOkHttpCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        for (Class<?> c = subclass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (!(type instanceof TypeVariable)) {
                    return type;
                }
            }
        }
        // 未指定具体类型时按原始文本处理
        return String.class;
    }

    /**
     * 请求发出前调用，返回 false 取消请求
     */
    public abstract boolean onRequestBefore(Request request);

    /**
     * 请求没有得到响应（网络不通、超时等）
     */
    public abstract void onRequestFailure(Request request, IOException e);

    /**
     * 得到响应，在 onSuccess / onError 之前调用
     */
    public abstract void onRequestComplete(Response response);

    public abstract void onSuccess(Response response, T t);

    /**
     * 响应码不是 2xx，或内容解析失败
     */
    public abstract void onError(Response response, int code, Exception e);

    /**
     * 登录凭证失效（响应码 401）
     */
    public abstract void onTokenError(Response response, int code);
}
