/*
 * Loads insurance item data for PreCaseView through PreCaseModel. getInsuranceItems passes the
 * caller's parameter map to the model and answers through getInsuranceItemsResult. Success sends
 * true, an empty message and the items bean; an error sends false, the server message and null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.PreCaseModel;
import com.jallalor.bid.activity.service.insurance.view.PreCaseView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PreCasePresenter extends BasePresenter<PreCaseView, PreCaseModel> {


    public PreCasePresenter(PreCaseView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public PreCaseModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new PreCaseModel(lifecycleSubject);
    }

    public void getInsuranceItems(WeakHashMap<String, Object> params) {
        // The view receives the inner items bean exactly as the model delivered it. Only the
        // message from an error is forwarded; its code is not.
        mModel.getInsuranceItems(params, new ModelCallBack<GetInsuranceItemsResponse.InsuranceItemsBean>() {
            @Override
            public void onSuccess(GetInsuranceItemsResponse.InsuranceItemsBean model) {
                mView.getInsuranceItemsResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getInsuranceItemsResult(false, msg, null);
            }
        });
    }
}
