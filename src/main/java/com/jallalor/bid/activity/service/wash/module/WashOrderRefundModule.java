/*
 * Issues the wash-order cancel request from the refund flow using the cancelWashOrder endpoint.
 * The BaseBean reply is mapped onto a ModelCallBack: the message on success, or the result code
 * and message on failure. The lifecycle subject goes straight to BaseModel.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderRefundModule extends BaseModel {


    public WashOrderRefundModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * No refund-specific endpoint is used here; the parameter map passed in decides what the
     * cancel request carries.
     */
    public void cancelWashOrder(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.cancelWashOrder(params), new HttpCallBack<BaseBean>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // Success is decided by isOk only, and getMessage serves as both the success
                // payload and the failure text.
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }
}
