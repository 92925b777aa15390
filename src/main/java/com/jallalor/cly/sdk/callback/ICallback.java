/*
 * A callback with one method each for start, error, result and completion, where the result is
 * typed by T.
 */
package com.jallalor.cly.sdk.callback;

/**
 * 请求回调接口
 */
public interface ICallback<T> {

    void onStart();

    void onErro(Throwable e);

    void onNext(T model);

    void onComplete();
}
