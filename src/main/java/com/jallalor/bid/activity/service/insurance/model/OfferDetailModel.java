/*
 * Requests the details of a price quote through API_STORE.quotedPriceDetails for the offer detail
 * page, with BaseModel's toSubscribe running the call under the constructor's lifecycle subject.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 报价详情页面的model
 */

public class OfferDetailModel extends BaseModel {

    public OfferDetailModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取报价详情
     */

    public void quotedPriceDetails( WeakHashMap<String, Object> map,
                                   final ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean> modelCallBack){
        toSubscribe(API_STORE.quotedPriceDetails(map), new HttpCallBack<QuotedPriceDetailsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(QuotedPriceDetailsResponse quotedPriceDetailsResponse) {
                // Handling matches InsuranceOrderConfirmModel.quotedPriceDetails. An ok reply
                // hands on the quoted details bean as returned, and a failed isOk sends the
                // reply's result code and message to onErrors.
                if (quotedPriceDetailsResponse.isOk()){
                    modelCallBack.onSuccess(quotedPriceDetailsResponse.getQuotedDetails());
                } else {
                    modelCallBack.onErrors(quotedPriceDetailsResponse.getResult_code(), quotedPriceDetailsResponse.getMessage());
                }
            }
        });
    }
}
