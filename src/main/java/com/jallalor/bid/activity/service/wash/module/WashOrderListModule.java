/*
 * Drives the wash order list screen: fetching the user's orders, fetching one order, and deleting
 * an order. Each method passes the caller's parameter map to an API_STORE call via the inherited
 * toSubscribe. It maps the reply's isOk flag onto ModelCallBack success or error. Errors raised
 * before a reply is parsed reach the caller through onErrors with their original code and message.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashOrderListModule extends BaseModel {


    public WashOrderListModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Hands back only the order list from the response, so paging or other wrapper fields are not
     * visible to the caller.
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> params, final ModelCallBack<List<WashOrderBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrderList(params), new HttpCallBack<WashOrderListResponse>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(WashOrderListResponse washOrderListResponse) {
                // The list is passed on as the response holds it; if the server reports ok with no
                // list, the callback may receive null or an empty list.
                if (washOrderListResponse.isOk()) {
                    modelCallBack.onSuccess(washOrderListResponse.getOrderList());
                } else {
                    modelCallBack.onErrors(washOrderListResponse.getResult_code(), washOrderListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Same request and reply handling as WashOrderModule.getWashUserOrder, returning the single
     * WashOrderBean on success.
     */
    public void getWashUserOrder(WeakHashMap<String, Object> params, final ModelCallBack<WashOrderBean> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrder(params), new HttpCallBack<GetOrderResponse>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetOrderResponse getOrderResponse) {
                if (getOrderResponse.isOk()) {
                    modelCallBack.onSuccess(getOrderResponse.getOrder());
                } else {
                    modelCallBack.onErrors(getOrderResponse.getResult_code(), getOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Deletion yields only the server's message on success, since BaseBean carries no order data.
     */
    public void delWashOrderUser(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.delWashOrderUser(params), new HttpCallBack<BaseBean>() {


            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // Both branches read getMessage, so the same field carries the confirmation text
                // or the failure reason depending on isOk.
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult_code(), baseBean.getMessage());
                }
            }
        });
    }
}
