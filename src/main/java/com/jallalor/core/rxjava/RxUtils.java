/*
 * Holds a reusable RxJava 1 transformer that subscribes to the source on the io scheduler and
 * delivers its items on the Android main thread.
 */
package com.jallalor.core.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 工具
 */
public class RxUtils {

    /**
     * io线程订阅，主线程回调
     */
    public static <T> Observable.Transformer<T, T> transformer1() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
