/*
 * Drives the insurance list screen through InsuranceModel: getInsuranceListResponse loads list
 * data and insuranceCancel cancels a bid. The isRefresh flag given to the list call is captured by
 * its callback and handed back with the data, so the view learns which kind of load the data
 * answers. The two calls share nothing but the inherited view and model.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsurancePresenter extends BasePresenter<InsuranceView, InsuranceModel> {
    public InsurancePresenter(InsuranceView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModel(lifecycleSubject);
    }

    /**
     * isRefresh is final so the anonymous callback can read it. The view gets the data only when
     * both the response and its data are non-null; otherwise it gets no callback. Errors report
     * false in the isRefresh position, together with the message and the code.
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> params, final boolean isRefresh) {
        mModel.getInsuranceListResponse(params, new ModelCallBack<GetInsuranceListResponse>() {
            @Override
            public void onSuccess(GetInsuranceListResponse response) {
                if (response != null && response.getData() != null) {
                    mView.getInsuranceListResponseResult(isRefresh, response.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getInsuranceListResponseError(false, msg, code);
            }
        });
    }

    public void insuranceCancel(WeakHashMap<String, Object> params) {
        mModel.insuranceCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // A null string on success produces no view callback. Any non-null value, even an
                // empty one, yields true with a fixed cancellation text instead of the returned
                // string.
                if (model != null) {
                    mView.insuranceCancelResult(true, "竞价已取消");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.insuranceCancelResult(false, msg);
            }
        });
    }
}
