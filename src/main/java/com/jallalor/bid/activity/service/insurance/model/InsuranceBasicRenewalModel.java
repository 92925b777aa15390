/*
 * Offers two requests: posting base vehicle info, and cancelling an order quote through
 * quotedCancel. Both go through toSubscribe and skip any status check. The reply goes to onSuccess
 * whenever one arrives, while onErrors carries only the code and message reported through
 * HttpCallBack.onErrors.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicRenewalModel extends BaseModel {

    public InsuranceBasicRenewalModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 添加车辆信息
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params
            , ModelCallBack<AddBaseInfosResponse> modelCallBack) {
        // This also calls the addBaseNewCarInfos endpoint, so these submissions reach the same
        // server call as the new-car model's.
        toSubscribe(API_STORE.addBaseNewCarInfos(params),
                new HttpCallBack<AddBaseInfosResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(AddBaseInfosResponse baseBean) {
                        // The whole response goes on unchecked, so any result code inside it is
                        // for the caller to read.
                        modelCallBack.onSuccess(baseBean);
                    }

                });
    }

    /**
     * 订单报价撤销
     */
    public void quoteCancle(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.quotedCancel(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // Only the message is kept; the reply's result code is discarded.
                        modelCallBack.onSuccess(baseBean.getMessage());
                    }

                });
    }
}
