/*
 * RxJava 1 subscriber base that shows a short toast and unsubscribes at start when
 * SystemUtils.isHasNetWork reports no network; errors are only printed.
 */
package com.jallalor.core.rxjava.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.common.utils.SystemUtils;

import rx.Subscriber;

/**
 * 订阅前检查网络，无网络时提示并取消订阅
 */
public abstract class NetWorkCheckSubscriber<T> extends Subscriber<T> {
    private Context context;

    public NetWorkCheckSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!SystemUtils.isHasNetWork(context)) {
            Toast.makeText(context, context.getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
            // Unsubscribing here, before the source starts, drops the subscription without routing
            // anything to onError.
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
