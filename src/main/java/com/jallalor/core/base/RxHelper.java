/*
 * Builds an RxJava 2 transformer that runs a request on the io scheduler and delivers results on
 * the Android main thread. It completes the stream when a lifecycle subject emits one chosen
 * event.
 */
package com.jallalor.core.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * 网络请求线程切换，并在指定生命周期事件时结束请求
 */
public class RxHelper {

    public static <T, R> ObservableTransformer<T, R> handleResult(final ActivityLifeCycleEvent event,
                                                                  final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                Observable<ActivityLifeCycleEvent> untilEvent = lifecycleSubject.filter(new Predicate<ActivityLifeCycleEvent>() {
                    @Override
                    public boolean test(ActivityLifeCycleEvent activityLifeCycleEvent) {
                        // The enum is compared by identity, so with event DESTROY a PAUSE or STOP
                        // passes by without ending the request.
                        return activityLifeCycleEvent == event;
                    }
                });
                // 结果由回调自己解析，这里只原样传递
                Observable<R> result = (Observable<R>) (Observable) upstream;
                return result.takeUntil(untilEvent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
