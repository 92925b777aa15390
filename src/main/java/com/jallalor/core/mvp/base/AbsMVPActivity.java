/*
 * AppCompatActivity base that asks the subclass for an optional presenter, attaches itself as the
 * view, and drives the presenter's onCreate and onDestroy. Each lifecycle step is pushed into a
 * BehaviorSubject, and bindToLifecycle turns it into an RxJava 1 transformer that ends a stream on
 * DESTROY. The presenter is attached in onCreate but started in onPostCreate, after the subclass's
 * own onCreate has finished.
 */
package com.jallalor.core.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallalor.core.base.ActivityLifeCycleEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * mvp Activity基类：创建presenter并绑定生命周期
 */
public abstract class AbsMVPActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {
    private P iPresenter;
    /**
     * BehaviorSubject replays its latest event, so a stream bound after DESTROY ends at once
     * instead of waiting forever.
     */
    private final BehaviorSubject<ActivityLifeCycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 提供presenter，可为null
     */
    public abstract P providerPresenter();

    public P getIPresenter() {
        return iPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // A null presenter is allowed, and every later call on it is guarded.
        iPresenter = providerPresenter();
        if (iPresenter != null) {
            iPresenter.setIView(this);
        }
    }

    /**
     * 子类onCreate设置好布局后presenter才开始工作
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (iPresenter != null) {
            iPresenter.onCreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events go out before super, so bound streams stop before the framework callback
        // runs.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted first so bound streams are cut before the presenter tears down.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (iPresenter != null) {
            iPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(lifecycleSubject.filter(new Func1<ActivityLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityLifeCycleEvent event) {
                        return event == ActivityLifeCycleEvent.DESTROY;
                    }
                }));
            }
        };
    }
}
