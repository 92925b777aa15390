/*
 * Presenter base that stores its view and builds its model from the lifecycle subject during
 * construction.
 */
package com.jallalor.core.base.presenter;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

/**
 * mvp p层基类，持有v层并创建m层
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public V mView;
    public M mModel;

    public BasePresenter(V mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        this.mView = mView;
        // createModel runs inside this constructor, before subclass field initializers, so it may
        // read mView but not subclass fields.
        this.mModel = createModel(lifecycleSubject);
    }

    public abstract M createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject);
}
