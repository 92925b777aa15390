package com.jallalor.mds.sdk.okhttp.request;

/**
 * OkHttpRequest 的回调，都在主线程调用。T 为 String 时 onSuccess 得到原始文本，T 为 File 时得到下载的文件，
 * 否则是 Gson 解析的对象。回调的顺序与类型的取法同 com.jallalor.okhttp 的 BaseOkHttpCallback。
 */
public abstract class BaseOkHttpCallback<T> extends com.jallalor.okhttp.request.BaseOkHttpCallback<T> {
}
