/*
 * Fetches order tracking data through API_STORE.getOrderTrackingInfo, subscribed via BaseModel's
 * toSubscribe, and passes on only the reply's data bean.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Describe: 保险订单跟踪model
 */

public class InsuranceOrderTrackingModel extends BaseModel {

    public InsuranceOrderTrackingModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getOrderTrackingInfo(WeakHashMap<String, Object> map,
                                     final ModelCallBack<GetOrderTrackingResponse.DataBean> modelCallBack){
        toSubscribe(API_STORE.getOrderTrackingInfo(map), new HttpCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetOrderTrackingResponse baseBean) {
                // Despite its name, the reply parameter is a GetOrderTrackingResponse. When isOk
                // fails, its result code and message are reported through onErrors, where
                // transport errors also arrive unchanged.
                if (baseBean.isOk()){
                    modelCallBack.onSuccess(baseBean.getData());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }


}
