/*
 * A model with no requests of its own; its only code hands the lifecycle subject to the BaseModel
 * constructor.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class InsuranceInfoModel extends BaseModel {
    public InsuranceInfoModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }
}
