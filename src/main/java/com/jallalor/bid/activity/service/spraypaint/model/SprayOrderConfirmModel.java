/*
 * Wraps the two remote calls behind an order confirmation step: one loads details for a chosen
 * business, scheme and item set, and the other creates the order. Each method passes a fixed
 * method-name string and its own arguments to API_STORE, then hands that request to toSubscribe
 * together with an HttpCallBack. That callback relays onErrors and onResponse unchanged to the
 * caller's ModelCallBack. SprayOrderConfirmPresenter builds this model and supplies those
 * callbacks.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

public class SprayOrderConfirmModel extends BaseModel {

    /**
     * Passes the activity's lifecycle event subject straight to BaseModel; this class keeps no
     * fields of its own.
     */
    public SprayOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * gps may be null while the other three keys are required; errors reach callBack as code plus
     * message, and a reply reaches callBack.onSuccess as the whole MetalBusinessDetailsResp.
     */
    public void metalBusinessDetails(@Query("schemeNumber") @NonNull String schemeNumber,
                                     @Query("items") @NonNull String items,
                                     @Query("businessId") @NonNull String businessId,
                                     @Query("gps") @Nullable String gps,final ModelCallBack<MetalBusinessDetailsResp> callBack) {
        // The first argument names the remote method; the remaining values follow this method's
        // parameter order.
        toSubscribe(API_STORE.metalBusinessDetails("ims.metal.user.metalBusinessDetails", schemeNumber, items, businessId, gps),
                new HttpCallBack<MetalBusinessDetailsResp>(){
                    @Override
                    public void onErrors(String code, String msg) {
                        callBack.onErrors(code,msg);
                    }

                    @Override
                    public void onResponse(MetalBusinessDetailsResp metalBusinessDetailsResp) {
                        callBack.onSuccess(metalBusinessDetailsResp);
                    }
                });
    }

    public void createMetalOrder(@Field("schemeNumber") @NonNull String schemeNumber,
                                 @Field("itemPriceIds") @NonNull String itemPriceIds,
                                 @Field("businessId") String businessId,
                                 @Field("userName") @NonNull String userName,
                                 @Field("tel") @NonNull String tel,
                                 @Field("arriveTime") String arriveTime,
                                 @Field("vehicleInfo") @NonNull String vehicleInfo,final ModelCallBack<CreateMetalOrderResp> callBack) {
        // Argument order must match API_STORE.createMetalOrder, since all seven values are strings
        // and a swap would still compile but fill the wrong fields.
        toSubscribe(API_STORE.createMetalOrder("ims.metal.user.createMetalOrder", schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo),
                new HttpCallBack<CreateMetalOrderResp>(){
                    @Override
                    public void onErrors(String code, String msg) {
                        callBack.onErrors(code,msg);
                    }

                    @Override
                    public void onResponse(CreateMetalOrderResp createMetalOrderResp) {
                        callBack.onSuccess(createMetalOrderResp);
                    }
                });
    }
}
