/*
 * Queries the insurance list and cancels an order quote. Both requests pass params through
 * toSubscribe and check the reply's isOk. The list request returns the whole
 * GetInsuranceListResponse on success, and the cancel request returns only the server's message.
 * Either one turns a failed status into onErrors with the server's result code and message. Errors
 * raised through HttpCallBack.onErrors are forwarded unchanged.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceModel extends BaseModel {


    public InsuranceModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 查询保险列表
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> params
            , ModelCallBack<GetInsuranceListResponse> modelCallBack) {
        toSubscribe(API_STORE.getInsuranceListResponse(params),
                new HttpCallBack<GetInsuranceListResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(GetInsuranceListResponse baseBean) {
                        // Unlike the base-info models, this delivers the list only when the server
                        // reports success.
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean);
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }

    /**
     * 订单报价撤销
     */
    public void insuranceCancel(WeakHashMap<String, Object> params
            , ModelCallBack<String> modelCallBack) {
        // Calls insuranceCancel, an endpoint separate from the quotedCancel call used by the
        // base-info models.
        toSubscribe(API_STORE.insuranceCancel(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.isOk()) {
                            // The caller gets the message text, which is the only success payload
                            // of a cancel.
                            modelCallBack.onSuccess(baseBean.getMessage());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }

}
