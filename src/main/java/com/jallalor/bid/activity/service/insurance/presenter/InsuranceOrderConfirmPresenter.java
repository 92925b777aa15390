/*
 * Serves the order confirmation screen with four requests to InsuranceOrderConfirmModel: order
 * detail, confirmation info, quote detail and quote acceptance. Each method passes its parameter
 * map unchanged to the model and reports through one view result method that takes a success flag
 * and a message. The three lookups also pass the loaded object on success, or null on error, while
 * acceptance passes only the flag and the message. Beyond the inherited view and model, the
 * methods keep no state, so no call order is required between them.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceOrderConfirmModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderConfirmView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceOrderConfirmPresenter extends BasePresenter<InsuranceOrderConfirmView, InsuranceOrderConfirmModel> {
    public InsuranceOrderConfirmPresenter(InsuranceOrderConfirmView mView,
                                          PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public InsuranceOrderConfirmModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceOrderConfirmModel(lifecycleSubject);
    }

    /**
     * Success carries an empty message and the order details bean as the model delivered it.
     * InsuranceOrderDetailPresenter has the same request and result shape.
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

    public void getSureOrderInfos(WeakHashMap<String, Object> paramas) {
        mModel.getSureOrderInfos(paramas, new ModelCallBack<GetSureOrderInfosResponse>() {
            @Override
            public void onSuccess(GetSureOrderInfosResponse model) {
                mView.getSureOrderInfosResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getSureOrderInfosResult(false, msg, null);
            }
        });
    }

    /**
     * The bean goes to the view as delivered: if the model succeeds with null, the view sees true
     * paired with a null bean.
     */
    public void quotedPriceDetails(WeakHashMap<String, Object> paramas) {
        mModel.quotedPriceDetails(paramas, new ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean>() {
            @Override
            public void onSuccess(QuotedPriceDetailsResponse.QuotedDetailsBean model) {
                mView.quotedPriceDetailsResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.quotedPriceDetailsResult(false, msg, null);
            }
        });
    }

    /**
     * The string the model returns on success is ignored, and the view receives true with a fixed
     * confirmation text. Errors forward the server message instead.
     */
    public void confirmQuoted(WeakHashMap<String, Object> paramas) {
        mModel.confirmQuoted(paramas, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.confirmQuotedResult(true, "已同意报价");
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.confirmQuotedResult(false, msg);
            }
        });
    }
}
