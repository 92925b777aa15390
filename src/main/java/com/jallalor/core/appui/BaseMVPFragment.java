/*
 * Fragment base that builds its presenter in onCreate and broadcasts each lifecycle step on a
 * public PublishSubject. Subclasses supply createPresenter, and the subject fits BasePresenter's
 * constructor and RxHelper.handleResult, which end a request when a chosen event arrives. A
 * PublishSubject does not replay, so a subscriber only sees events emitted after it subscribes.
 */
package com.jallalor.core.appui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

/**
 * mvp Fragment基类：创建presenter，发出生命周期事件
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE goes out before createPresenter runs, so anything the presenter subscribes during
        // construction never receives it.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }
}
