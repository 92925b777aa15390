/*
 * Adapts the SDK Callback to an RxJava Subscriber. Each delivered result is passed on as onNext,
 * followed at once by onCompleted, and errors go to onError. onStart and onComplete do nothing,
 * and a null subscriber turns every forward into a no-op.
 */
package com.jallalor.cly.http;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.callback.Callback;

import rx.Subscriber;

public abstract class ProxyRxCallback<T extends BaseBean> extends Callback<T> {
    Subscriber<? super T> mSubscriber;

    public ProxyRxCallback(Subscriber<? super T> callback) {
        mSubscriber = callback;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onErro(Throwable throwable) {
        if (mSubscriber != null) {
            mSubscriber.onError(throwable);
        }

    }

    @Override
    public void onNext(T data) {
        if (mSubscriber != null) {
            mSubscriber.onNext(data);
            mSubscriber.onCompleted();
        }

    }

    @Override
    public void onComplete() {

    }
}
