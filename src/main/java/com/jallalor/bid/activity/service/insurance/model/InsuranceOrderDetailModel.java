/*
 * Loads one insurance order's details for the order detail screen through
 * API_STORE.insuranceOrderDetail, run by BaseModel's toSubscribe under the lifecycle subject from
 * the constructor. The request and reply handling match
 * InsuranceOrderConfirmModel.insuranceOrderDetail.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Describe: 保险订单详情
 */

public class InsuranceOrderDetailModel extends BaseModel {

    public InsuranceOrderDetailModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void insuranceOrderDetail(WeakHashMap<String, Object> map,
                                     final ModelCallBack<GetInsuranceOrderResponse.OrderDetailsBean> modelCallBack){
        toSubscribe(API_STORE.insuranceOrderDetail(map), new HttpCallBack<GetInsuranceOrderResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetInsuranceOrderResponse getAllInsuranceItemsResponse) {
                // An ok reply yields only the order details bean. Otherwise the reply's result
                // code and message go to onErrors, the same path that transport errors take, so
                // the caller handles both failures alike.
                if (getAllInsuranceItemsResponse.isOk() ){
                    modelCallBack.onSuccess(getAllInsuranceItemsResponse.getOrderDetails());
                } else {
                    modelCallBack.onErrors(getAllInsuranceItemsResponse.getResult_code(), getAllInsuranceItemsResponse.getMessage());
                }
            }
        });
    }


}
