/*
 * Groups the requests a single wash order view needs: load the order, cancel it, or delete it.
 * Every method subscribes an API_STORE observable through the inherited toSubscribe and converts
 * the reply into a ModelCallBack result. The result is decided by the reply's isOk flag, with the
 * result code and message used for failures. Request-level errors are relayed unchanged through
 * onErrors.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderModule extends BaseModel {


    public WashOrderModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Returns the WashOrderBean inside GetOrderResponse, not the wrapper.
     */
    public void getWashUserOrder(WeakHashMap<String, Object> params, final ModelCallBack<WashOrderBean> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrder(params), new HttpCallBack<GetOrderResponse>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetOrderResponse getOrderResponse) {
                // A reply that is not ok reports its own result code, so callers can tell
                // server-side refusals from request errors by code.
                if (getOrderResponse.isOk()) {
                    modelCallBack.onSuccess(getOrderResponse.getOrder());
                } else {
                    modelCallBack.onErrors(getOrderResponse.getResult_code(), getOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same cancelWashOrder endpoint and reply handling as WashOrderCancelModule and
     * WashOrderRefundModule.
     */
    public void cancelWashOrder(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.cancelWashOrder(params), new HttpCallBack<BaseBean>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // On success only the message text is delivered, so a caller that needs the
                // updated order must call getWashUserOrder again.
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }

    public void delWashOrderUser(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.delWashOrderUser(params), new HttpCallBack<BaseBean>() {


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
