/*
 * Binds InsuranceInfoView to an InsuranceInfoModel and adds no requests of its own. The
 * constructor hands the view and lifecycle subject to BasePresenter, and createModel builds the
 * model from the lifecycle subject it receives.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceInfoModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class InsuranceInfoPresenter extends BasePresenter<InsuranceInfoView, InsuranceInfoModel> {
    public InsuranceInfoPresenter(InsuranceInfoView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceInfoModel(lifecycleSubject);
    }
}
