/*
 * A model with no requests of its own: it only passes the lifecycle subject to BaseModel so
 * SprayPaintItemPresenter has a model to hold.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class SprayPaintItemModel extends BaseModel{
    public SprayPaintItemModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }
}
