/*
 * Supports confirming a wash order with three independent requests: the user's car numbers, a
 * business's wash card, and creating the order itself. Each method subscribes an API_STORE call
 * through the inherited toSubscribe. It then adapts the typed reply into a ModelCallBack,
 * forwarding onErrors codes and messages unchanged. The class declares no fields of its own, so
 * nothing here ties the calls to a fixed order.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderConfirmModule extends BaseModel {


    public WashOrderConfirmModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }


    /**
     * Unwraps the CarChildMaintainInfo from its parent reply, so callers never handle the wrapper
     * type.
     */
    public void getMaintainServiceCarnum(WeakHashMap<String, Object> params, final ModelCallBack<CarChildMaintainInfo> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceCarnum(params), new HttpCallBack<CarParentMaintainInfo>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(CarParentMaintainInfo carParentMaintainInfo) {
                // Success depends only on a non-null data payload, not on isOk; a reply with no
                // data reports its result code and message as an error.
                if (carParentMaintainInfo.getData() != null) {
                    modelCallBack.onSuccess(carParentMaintainInfo.getData());
                } else {
                    modelCallBack.onErrors(carParentMaintainInfo.getResult_code(), carParentMaintainInfo.getMessage());
                }
            }
        });
    }


    /**
     * Delivers the BusinessCard taken from the confirmation reply rather than the whole response.
     */
    public void carWashCard(WeakHashMap<String, Object> params, final ModelCallBack<BusinessCard> modelCallBack) {
        toSubscribe(API_STORE.carWashCard(params), new HttpCallBack<WashCardOrderComfirmResponse>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(WashCardOrderComfirmResponse washCardOrderComfirmResponse) {
                // A reply counts as success only when it carries a BusinessCard; otherwise the
                // reply's result code and message go to onErrors.
                if (washCardOrderComfirmResponse.getBusinessCard() != null) {
                    modelCallBack.onSuccess(washCardOrderComfirmResponse.getBusinessCard());
                } else {
                    modelCallBack.onErrors(washCardOrderComfirmResponse.getResult_code(), washCardOrderComfirmResponse.getMessage());
                }
            }
        });
    }

    /**
     * 生成洗车订单
     */
    public void createWashOrder(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.createWashOrder(params), new HttpCallBack<WashOrderCreateResponse>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(WashOrderCreateResponse washOrderCreateResponse) {
                // Any non-null reply is treated as success and yields only the order number; the
                // result code is not consulted on this path.
                if (washOrderCreateResponse != null) {
                    modelCallBack.onSuccess(washOrderCreateResponse.getOrderNum());
                } else {
                    modelCallBack.onErrors(washOrderCreateResponse.getResult_code(), washOrderCreateResponse.getMessage());
                }
            }
        });
    }
}
