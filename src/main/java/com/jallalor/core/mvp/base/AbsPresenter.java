/*
 * Presenter base holding a model given at construction and a view attached later through setIView.
 * EventBus registration is tied to onCreate and onDestroy, and both context and lifecycle binding
 * are taken from the attached view.
 */
package com.jallalor.core.mvp.base;

import android.content.Context;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import rx.Observable;

/**
 * mvp p层基类，持有v层与m层
 */
public abstract class AbsPresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter {
    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    protected String TAG = this.getClass().getName();
    private V iView;
    private M iModel;

    public AbsPresenter(M model) {
        this.iModel = model;
    }

    @Override
    public void setIView(IBaseView view) {
        this.iView = (V) view;
    }

    public V getIView() {
        return iView;
    }

    public M getIModel() {
        return iModel;
    }

    public Context getContext() {
        return iView != null ? iView.getContext() : null;
    }

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // Requires setIView first; with no view attached this dereferences null.
        return iView.bindToLifecycle();
    }

    /**
     * 有onEvent方法的presenter注册到EventBus
     */
    @Override
    public void onCreate() {
        try {
            getEventBus().register(this);
        } catch (EventBusException e) {
            // 没有onEvent方法，不需要注册
        }
    }

    @Override
    public void onDestroy() {
        // Presenters whose registration failed in onCreate arrive here unregistered, and the check
        // skips unregister for them.
        if (getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
    }

    @Override
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
