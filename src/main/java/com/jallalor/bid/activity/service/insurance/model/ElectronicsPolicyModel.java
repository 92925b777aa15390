/*
 * Backs the electronic policy screen with three requests: fetching an insurance policy, marking an
 * order complete, and wrongOrder. Each passes its params to an API_STORE call through toSubscribe
 * and maps the reply the same way. isOk leads to onSuccess; otherwise onErrors carries the
 * server's result code and message. Errors from HttpCallBack.onErrors are forwarded untouched.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 电子保单
 */
public class ElectronicsPolicyModel extends BaseModel {

    private OkHttpDownloadManager mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();

    public ElectronicsPolicyModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取电子保单
     */
    public void getInsurancePolicy(WeakHashMap<String, Object> params
            , ModelCallBack<GetInsurancePolicyResponse.InsurancePolicyBean> modelCallBack) {
        // The callback receives the whole policy response, but the caller gets only the embedded
        // policy bean, passed on as returned.
        toSubscribe(API_STORE.getInsurancePolicy(params)
                , new HttpCallBack<GetInsurancePolicyResponse>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(GetInsurancePolicyResponse baseBean) {
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean.getInsurancePolicy());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 更改订单为已完成 完成订单
     */
    public void completeOrder(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        // On success the caller gets the server's message text, not a data object.
        toSubscribe(API_STORE.completeOrder(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean.getMessage());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }

    /**
     * Sends params to the wrongOrder endpoint and reports the outcome as completeOrder does: the
     * message on success, or the code and message on a failed status.
     */
    public void wrongOrder(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.wrongOrder(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onErrors(String code, String msg) {
                        modelCallBack.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.isOk()) {
                            modelCallBack.onSuccess(baseBean.getMessage());
                        } else {
                            modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                        }
                    }

                });
    }
}
