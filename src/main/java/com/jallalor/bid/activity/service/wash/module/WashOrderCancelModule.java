/*
 * Sends a wash-order cancel request through the inherited toSubscribe with the caller's parameter
 * map. It turns the BaseBean reply into a ModelCallBack outcome: the server message on success, or
 * the result code and message on failure. The lifecycle subject is only handed on to BaseModel.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderCancelModule extends BaseModel {


    public WashOrderCancelModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void washOrderCancel(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.cancelWashOrder(params), new HttpCallBack<BaseBean>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // isOk alone picks the branch, and the success payload is the message text, so
                // callers receive a string rather than order data.
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }
}
