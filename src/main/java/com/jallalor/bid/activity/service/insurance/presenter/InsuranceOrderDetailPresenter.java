/*
 * Loads one insurance order's details for InsuranceOrderDetailView through
 * InsuranceOrderDetailModel. insuranceOrderDetail hands the caller's parameter map to the model.
 * Its callback calls insuranceOrderDetailResult once, with a success flag, a message and the
 * details bean.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceOrderDetailModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderDetailView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceOrderDetailPresenter extends BasePresenter<InsuranceOrderDetailView, InsuranceOrderDetailModel> {
    public InsuranceOrderDetailPresenter(InsuranceOrderDetailView mView,
                                         PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceOrderDetailModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceOrderDetailModel(lifecycleSubject);
    }

    /**
     * Success gives true, an empty message and the bean. An error gives false, the server message
     * and null, so the bean is non-null only when it came from a successful call.
     */
    public void insuranceOrderDetail(WeakHashMap<String, Object> params) {
        mModel.insuranceOrderDetail(params, new ModelCallBack<GetInsuranceOrderResponse.OrderDetailsBean>() {
            @Override
            public void onSuccess(GetInsuranceOrderResponse.OrderDetailsBean model) {
                mView.insuranceOrderDetailResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.insuranceOrderDetailResult(false, msg, null);
            }
        });
    }
}
