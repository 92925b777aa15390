/*
 * Sends a wash order cancel request through WashOrderCancelModule and reports the outcome to
 * WashOrderCancelView as a success flag plus a message. createModel builds the module from the
 * lifecycle subject it is given, while mModel and mView come from BasePresenter.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderCancelView;
import com.jallalor.bid.activity.service.wash.module.WashOrderCancelModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderCancelPresenter extends BasePresenter<WashOrderCancelView, WashOrderCancelModule> {


    public WashOrderCancelPresenter(WashOrderCancelView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashOrderCancelModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderCancelModule(lifecycleSubject);
    }

    public void washOrderCancel(WeakHashMap<String, Object> params) {
        // On success the server's returned string is discarded and the view gets a fixed text
        // instead. On error the server message is forwarded with false, and the error code is
        // dropped.
        mModel.washOrderCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.washOrderCancelResult(true, "订单已取消");
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.washOrderCancelResult(false, msg);
            }
        });
    }
}
