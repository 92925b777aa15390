/*
 * Serves the wash order detail screen. It loads one WashOrderBean, cancels the order and deletes
 * it for the user, each by a single call on WashOrderModule whose callback reports to
 * WashOrderInfoView. Every result call carries a success flag and a message, and the load also
 * carries the order, or null on failure. The presenter holds no fields beyond what BasePresenter
 * provides.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
import com.jallalor.bid.activity.service.wash.module.WashOrderModule;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderInfoPresenter extends BasePresenter<WashOrderInfoView, WashOrderModule> {
    public WashOrderInfoPresenter(WashOrderInfoView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderModule(lifecycleSubject);
    }

    public void getWashUserOrder(WeakHashMap<String, Object> params) {
        // An empty message marks success here, so the view should rely on the boolean rather than
        // on the message text.
        mModel.getWashUserOrder(params, new ModelCallBack<WashOrderBean>() {
            @Override
            public void onSuccess(WashOrderBean model) {
                mView.getWashUserOrderResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getWashUserOrderResult(false, msg, null);
            }
        });
    }

    public void cancelWashOrder(WeakHashMap<String, Object> params) {
        // Unlike WashOrderCancelPresenter, the success message is the string the server returns,
        // so the text shown depends on the response.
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

    public void delWashOrderUser(WeakHashMap<String, Object> params) {
        // This has the same shape as cancel: the server string on success and the error message on
        // failure. No payload reaches the view, and the error code is dropped.
        mModel.delWashOrderUser(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.delWashOrderUserResult(true, model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.delWashOrderUserResult(false, msg);
            }
        });
    }

}
