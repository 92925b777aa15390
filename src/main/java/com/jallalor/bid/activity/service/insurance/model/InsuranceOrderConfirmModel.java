/*
 * Wraps four insurance-order requests for the order confirmation screen: order details,
 * insured-order info, quoted-price details and quote confirmation. Each method passes an API_STORE
 * request and an HttpCallBack to BaseModel's toSubscribe, then forwards the reply to the caller's
 * ModelCallBack. Transport errors pass straight through onErrors with their code and message. A
 * reply whose isOk check fails is turned into onErrors with its result code and message, so each
 * reply ends in exactly one of onSuccess or onErrors. The lifecycle subject given to the
 * constructor goes to BaseModel.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Describe: 保险订单确认model
 */

public class InsuranceOrderConfirmModel extends BaseModel {

    public InsuranceOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void insuranceOrderDetail(WeakHashMap<String, Object> map,
                                     final ModelCallBack<GetInsuranceOrderResponse.OrderDetailsBean> modelCallBack){
        // The reply parameter is named after all-items but is the order response; on an ok reply
        // only its order details bean is handed on, not the whole response.
        toSubscribe(API_STORE.insuranceOrderDetail(map), new HttpCallBack<GetInsuranceOrderResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetInsuranceOrderResponse getAllInsuranceItemsResponse) {
                if (getAllInsuranceItemsResponse.isOk()){
                    modelCallBack.onSuccess(getAllInsuranceItemsResponse.getOrderDetails());
                } else {
                    modelCallBack.onErrors(getAllInsuranceItemsResponse.getResult_code(), getAllInsuranceItemsResponse.getMessage());
                }
            }
        });
    }

    public void getSureOrderInfos(WeakHashMap<String, Object> map,
                                     final ModelCallBack<GetSureOrderInfosResponse> modelCallBack){
        toSubscribe(API_STORE.getSureOrderInfos(map), new HttpCallBack<GetSureOrderInfosResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetSureOrderInfosResponse getSureOrderInfosResponse) {
                // Success needs an ok reply with data, insure info and insure server all non-null.
                // If any part is missing, onErrors gets the reply's result code and message even
                // when isOk is true, so the caller can read those parts without its own null
                // checks.
                if (getSureOrderInfosResponse.isOk()
                        && getSureOrderInfosResponse.getData() != null
                        && getSureOrderInfosResponse.getData().getInsureInfo() != null
                        && getSureOrderInfosResponse.getData().getInsureServer() != null){
                    // Unlike the other methods here, the whole response is passed on rather than
                    // one inner bean, since the caller needs both insure info and insure server.
                    modelCallBack.onSuccess(getSureOrderInfosResponse);
                } else {
                    modelCallBack.onErrors(getSureOrderInfosResponse.getResult_code(), getSureOrderInfosResponse.getMessage());
                }
            }
        });
    }

    public void quotedPriceDetails(WeakHashMap<String, Object> map,
                                   final ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean> modelCallBack){
        toSubscribe(API_STORE.quotedPriceDetails(map), new HttpCallBack<QuotedPriceDetailsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(QuotedPriceDetailsResponse quotedPriceDetailsResponse) {
                if (quotedPriceDetailsResponse.isOk()){
                    // Only the quoted details bean is passed on; the caller never sees the
                    // response wrapper.
                    modelCallBack.onSuccess(quotedPriceDetailsResponse.getQuotedDetails());
                } else {
                    modelCallBack.onErrors(quotedPriceDetailsResponse.getResult_code(), quotedPriceDetailsResponse.getMessage());
                }
            }
        });
    }

    public void confirmQuoted( WeakHashMap<String, Object> map,
                                   final ModelCallBack<String> modelCallBack){
        // The server answers with a plain BaseBean, so on success the caller receives only its
        // message text as the result string.
        toSubscribe(API_STORE.confirmQuoted(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean.isOk()){
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }

}
