/*
 * Binds InsuranceBasicInfoView to an InsuranceBasicInfoModel that BasePresenter obtains through
 * createModel, and defines no requests of its own.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicInfoModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicInfoView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class InsuranceBasicInfoPresenter extends BasePresenter<InsuranceBasicInfoView,InsuranceBasicInfoModel> {
    public InsuranceBasicInfoPresenter(InsuranceBasicInfoView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceBasicInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // The model receives the same lifecycle subject that is passed to createModel.
        return new InsuranceBasicInfoModel(lifecycleSubject);
    }
}
