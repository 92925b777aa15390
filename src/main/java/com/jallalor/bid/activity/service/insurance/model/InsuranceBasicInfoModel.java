/*
 * A model with no requests of its own. It only passes the lifecycle subject to BaseModel, and
 * although it implements BaseView, it adds no methods.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

public class InsuranceBasicInfoModel extends BaseModel  implements BaseView {
    public InsuranceBasicInfoModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }
}
