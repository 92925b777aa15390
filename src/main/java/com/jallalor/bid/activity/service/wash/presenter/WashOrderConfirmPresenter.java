/*
 * Drives the wash order confirmation screen with three independent requests: a
 * CarChildMaintainInfo lookup, a BusinessCard lookup and order creation. Each goes through
 * WashOrderConfirmModule, and its callback answers WashOrderConfirmView with a success flag, a
 * message and a payload. The class keeps no state of its own between calls, so nothing here
 * requires them to run in a particular order.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderConfirmView;
import com.jallalor.bid.activity.service.wash.module.WashOrderConfirmModule;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderConfirmPresenter extends BasePresenter<WashOrderConfirmView, WashOrderConfirmModule> {


    public WashOrderConfirmPresenter(WashOrderConfirmView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public WashOrderConfirmModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderConfirmModule(lifecycleSubject);
    }


    public void getMaintainServiceCarnum(WeakHashMap<String, Object> params) {
        // Success always sends an empty message together with the loaded info. Failure sends the
        // server message and null, so the view must check the flag before using the payload.
        mModel.getMaintainServiceCarnum(params, new ModelCallBack<CarChildMaintainInfo>() {
            @Override
            public void onSuccess(CarChildMaintainInfo model) {
                mView.getMaintainServiceCarnumResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getMaintainServiceCarnumResult(false, msg, null);
            }
        });
    }

    public void carWashCard(WeakHashMap<String, Object> params) {
        // The same pattern applies here: an empty message and the card on success, and the error
        // message with a null card on failure.
        mModel.carWashCard(params, new ModelCallBack<BusinessCard>() {
            @Override
            public void onSuccess(BusinessCard model) {
                mView.carWashCardResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.carWashCardResult(false, msg, null);
            }
        });
    }


    public void createWashOrder(WeakHashMap<String, Object> params) {
        // The string returned by order creation is passed on as the payload, not as the message.
        // On failure the payload is null and the message carries the error text.
        mModel.createWashOrder(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String model) {
                mView.createWashOrderResult(true, "", model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.createWashOrderResult(false, msg, null);
            }
        });
    }
}
