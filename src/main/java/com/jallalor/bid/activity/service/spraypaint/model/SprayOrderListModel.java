/*
 * Five order requests against the remote service: fetch one order's details, page through a user's
 * orders, and cancel, delete or reschedule an order. Every method takes the same path. It builds
 * the request with API_STORE from a fixed method-name string and the given user and order values,
 * passes it to toSubscribe with an HttpCallBack, and forwards onErrors and onResponse unchanged to
 * the supplied ModelCallBack. Cancel, delete and reschedule reply with a plain BaseBean, so
 * callers learn only success or an error code and message. SprayOrderListPresenter decides what
 * those outcomes mean for the screen.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayOrderListModel extends BaseModel {
    /**
     * Hands the lifecycle event subject to BaseModel; no other state is held here.
     */
    public SprayOrderListModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 订单详情
     */
    public void metalOrderDetails(@Query("userName") @NonNull String userName,
                                  @Query("orderNum") @NonNull String orderNum,
                                  final ModelCallBack<MetalOrderDetailsResp> callback) {
        // userName and orderNum together select the order; the full MetalOrderDetailsResp is
        // passed on untouched, and the presenter extracts its order info.
        toSubscribe(API_STORE.metalOrderDetails("ims.metal.user.metalOrderDetails", userName, orderNum),
                new HttpCallBack<MetalOrderDetailsResp>() {
                    @Override
                    public void onErrors(String code, String msg) {
                        callback.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(MetalOrderDetailsResp metalOrderDetailsResp) {
                        callback.onSuccess(metalOrderDetailsResp);
                    }
                });
    }

    /**
     * 订单列表
     */
    public void metalOrderList(@Query("userName") @NonNull String userName,
                               @Query("state") @Nullable String state,
                               @Query("page") @Nullable int page,
                               @Query("pageSize") @Nullable int pageSize,
                               final ModelCallBack<MetalOrderListResp> callback) {
        // page and pageSize are primitive ints, so they can never be null despite @Nullable; state
        // may be null. The list reply goes to callback.onSuccess as is, and the presenter uses
        // page to choose between refresh and append.
        toSubscribe(API_STORE.metalOrderList("ims.metal.user.metalOrderList", userName, state, page, pageSize),
                new HttpCallBack<MetalOrderListResp>() {
                    @Override
                    public void onErrors(String code, String msg) {
                        callback.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(MetalOrderListResp metalOrderListResp) {
                        callback.onSuccess(metalOrderListResp);
                    }
                });
    }

    /**
     * 订单取消
     */
    public void metalOrderCancel(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum,
                                 @Query("reason") @NonNull String reason,
                                 final ModelCallBack<BaseBean> callback) {
        // reason travels with the order key; the BaseBean reply carries no order data, which is
        // why the presenter reports the orderNum it already holds.
        toSubscribe(API_STORE.metalOrderCancel("ims.metal.user.metalOrderCancel", userName, orderNum, reason),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String msg) {
                        callback.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * 订单删除
     */
    public void metalOrderDelete(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum,
                                 final ModelCallBack<BaseBean> callback) {
        // Same shape as cancel but without a reason; success is only signalled, not described.
        toSubscribe(API_STORE.metalOrderDelete("ims.metal.user.metalOrderDelete", userName, orderNum),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String msg) {
                        callback.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * 改约
     */
    public void metalReschedule(@Query("userName") @NonNull String userName,
                                @Query("orderNum") @NonNull String orderNum,
                                @Query("newTime") @NonNull String newTime,
                                final ModelCallBack<BaseBean> callback) {
        // newTime is sent as the caller formatted it; nothing here parses or checks it.
        toSubscribe(API_STORE.metalReschedule("ims.metal.user.metalReschedule", userName, orderNum, newTime),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String msg) {
                        callback.onErrors(code, msg);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }
}
