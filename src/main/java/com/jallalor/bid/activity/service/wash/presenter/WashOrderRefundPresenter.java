/*
 * Cancels a wash order from the refund screen through WashOrderRefundModule and tells
 * WashOrderRefundView whether it worked. On success the view receives the server's returned string
 * as the message; on failure it receives the error message, and the error code is dropped.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderRefundView;
import com.jallalor.bid.activity.service.wash.module.WashOrderRefundModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderRefundPresenter extends BasePresenter<WashOrderRefundView, WashOrderRefundModule> {
    public WashOrderRefundPresenter(WashOrderRefundView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashOrderRefundModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderRefundModule(lifecycleSubject);
    }

    public void cancelWashOrder(WeakHashMap<String, Object> params) {
        // Both callback branches call the same view method, so the view can tell success from
        // failure only by the boolean.
        mModel.cancelWashOrder(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.cancelWashOrderResult(true, model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.cancelWashOrderResult(false, msg);
            }
        });
    }
}
