package com.jallalor.cly.sdk.retrofit.callback;

/**
 * Model 层把请求结果交给 Presenter 的回调
 *
 * @param <T> 成功时交出的数据
 */
public interface ModelCallBack<T> {

    /**
     * @param model : 请求成功的数据
     */
    void onSuccess(T model);

    /**
     * @param code : 请求结果的Code
     * @param msg  : 请求结果的信息
     */
    void onErrors(String code, String msg);
}
