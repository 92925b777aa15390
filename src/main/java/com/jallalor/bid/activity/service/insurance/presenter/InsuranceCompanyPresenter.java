/*
 * Loads the full list of insurance companies for InsuranceCompanyView through
 * InsuranceCompanyModel. getAllInsuranceCompany passes the caller's parameter map to the model.
 * The callback then picks one of two view methods: one for success, which receives only the
 * response's data, and one for errors, which receives only the message.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceCompanyModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceCompanyView;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceCompanyPresenter extends BasePresenter<InsuranceCompanyView, InsuranceCompanyModel> {


    public InsuranceCompanyPresenter(InsuranceCompanyView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceCompanyModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceCompanyModel(lifecycleSubject);
    }

    /**
     * Success reaches the view only when both the response and its data are non-null. Otherwise
     * neither getAllInsuranceCompanySuccess nor getAllInsuranceCompanyError is called, and the view
     * gets no callback at all.
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> params) {
        mModel.getAllInsuranceCompany(params, new ModelCallBack<GetAllInsuranceCompanyResponse>() {
            @Override
            public void onSuccess(GetAllInsuranceCompanyResponse response) {
                if(response!=null&&response.getData()!=null){
                    mView.getAllInsuranceCompanySuccess(response.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only the message is forwarded, so the view cannot tell errors apart by their
                // code.
                mView.getAllInsuranceCompanyError(msg);
            }
        });
    }
}
