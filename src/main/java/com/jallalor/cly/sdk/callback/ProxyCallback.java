/*
 * Forwards each of the four lifecycle events to a wrapped Callback, and does nothing when that
 * callback is null, so a subclass can override one hook, add its own handling and call super to
 * pass the event on.
 */
package com.jallalor.cly.sdk.callback;

public abstract class ProxyCallback<T> extends Callback<T> {

    Callback<T> mCallback;

    public ProxyCallback(Callback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onStart() {
        if (mCallback != null)
            mCallback.onStart();
    }

    @Override
    public void onErro(Throwable e) {
        if (mCallback != null)
            mCallback.onErro(e);
    }

    @Override
    public void onNext(T model) {
        if (mCallback != null)
            mCallback.onNext(model);
    }

    @Override
    public void onComplete() {
        if (mCallback != null)
            mCallback.onComplete();
    }
}
