/*
 * Fetches order tracking information for InsuranceOrderTrackingView through
 * InsuranceOrderTrackingModel. getOrderTrackingInfo passes the caller's parameter map to the model
 * and maps the outcome to getOrderTrackingInfoResult. Success sends true, an empty message and the
 * tracking data; an error sends false, the server message and null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceOrderTrackingModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderTrackingView;
import com.jallalor.cly.sdk.bean.insurance.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceOrderTrackingPresenter extends BasePresenter<InsuranceOrderTrackingView, InsuranceOrderTrackingModel> {
    public InsuranceOrderTrackingPresenter(InsuranceOrderTrackingView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceOrderTrackingModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceOrderTrackingModel(lifecycleSubject);
    }

    public void getOrderTrackingInfo(WeakHashMap<String, Object> params) {
        // The error code from onErrors is dropped, and only the message reaches the view.
        mModel.getOrderTrackingInfo(params, new ModelCallBack<GetOrderTrackingResponse.DataBean>() {
            @Override
            public void onSuccess(GetOrderTrackingResponse.DataBean model) {
                mView.getOrderTrackingInfoResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getOrderTrackingInfoResult(false, msg, null);
            }
        });
    }
}
