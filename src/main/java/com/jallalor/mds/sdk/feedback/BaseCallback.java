package com.jallalor.mds.sdk.feedback;

/**
 * OkHttpHelper 的回调，都在主线程调用；T 为 String 时得到原始文本，否则是 Gson 解析的对象
 */
public abstract class BaseCallback<T> extends com.okhttp.BaseCallback<T> {
}
