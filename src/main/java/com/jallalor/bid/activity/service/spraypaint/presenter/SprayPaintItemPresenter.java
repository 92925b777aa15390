/*
 * Presenter for the spray paint item screen with no actions of its own: it passes the view and
 * lifecycle subject to BasePresenter, and through createModel it builds a SprayPaintItemModel,
 * which makes no requests.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayPaintItemModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class SprayPaintItemPresenter extends BasePresenter<SprayPaintView,SprayPaintItemModel>{
    public SprayPaintItemPresenter(SprayPaintView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public SprayPaintItemModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SprayPaintItemModel(lifecycleSubject);
    }
}
