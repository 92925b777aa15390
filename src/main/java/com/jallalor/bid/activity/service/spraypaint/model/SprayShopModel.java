/*
 * Loads the data for choosing a shop: the user's vehicle information and a paged, filtered list of
 * businesses. Both methods build a request through API_STORE from a fixed method-name string and
 * subscribe it with toSubscribe and an HttpCallBack. They deliver the result from that callback's
 * onNext rather than from onResponse, which is left empty. Errors go through onErrors to the
 * caller's ModelCallBack unchanged.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayShopModel extends BaseModel {
    public SprayShopModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getMaintainServiceCarnum(String username, final ModelCallBack<CarParentMaintainInfo> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceCarnum("ims.bid.upkeep.vehicle.get", username), new HttpCallBack<CarParentMaintainInfo>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            // Left empty; the result reaches modelCallBack from the onNext override below instead.
            @Override
            public void onResponse(CarParentMaintainInfo carParentMaintainInfo) {

            }

            // This override does not call super.onNext, so HttpCallBack's own onNext body never
            // runs for this request, and the response goes straight to modelCallBack.onSuccess.
            @Override
            public void onNext(CarParentMaintainInfo o) {
                modelCallBack.onSuccess(o);
            }
        });
    }

    public void metalBusinessList(@NonNull String vehicleNum,
                                  @Query("items") @NonNull String items,
                                  @Query("city") @NonNull String city,
                                  @Query("gps") @Nullable String gps,
                                  @Query("region") @Nullable String region,
                                  @Query("level") @Nullable String level,
                                  @Query("category") @Nullable String category,
                                  @Query("certified_state") @Nullable String certified_state,
                                  @Query("ordering") @Nullable String ordering,
                                  @Query("page") @Nullable int page,
                                  @Query("pageSize") @Nullable int pageSize,final ModelCallBack<MetalBusinessListResp> modelCallBack) {
        // All eleven values are passed positionally in parameter order, so adding a filter means
        // keeping both lists aligned.
        toSubscribe(API_STORE.metalBusinessList("ims.metal.user.metalBusinessList", vehicleNum, items, city, gps,
                region, level, category, certified_state, ordering, page, pageSize),
                new HttpCallBack<MetalBusinessListResp>() {
                    @Override
                    public void onErrors(String code, String message) {
                        modelCallBack.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(MetalBusinessListResp baseBean) {
                    }

                    // As with the vehicle lookup, success is delivered here while onResponse above
                    // stays empty.
                    @Override
                    public void onNext(MetalBusinessListResp o) {
                        modelCallBack.onSuccess(o);
                    }
                });
    }
}
