/*
 * Connects the order confirmation screen to SprayOrderConfirmModel. Each public method passes its
 * arguments unchanged to the model with a ModelCallBack that turns the outcome into one view call.
 * On success the view gets the whole response object; on error it gets only the message, and the
 * code is dropped. createModel builds the model from a lifecycle subject, while mModel and mView
 * come from BasePresenter.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderConfirmModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderConfirmView;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

public class SprayOrderConfirmPresenter extends BasePresenter<SprayOrderConfirmView,SprayOrderConfirmModel> {

    public SprayOrderConfirmPresenter(SprayOrderConfirmView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    /**
     * Builds a new model on each call, bound to the lifecycle subject passed in.
     */
    @Override
    public SprayOrderConfirmModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SprayOrderConfirmModel(lifecycleSubject);
    }
    /**
     * Loads the confirmation details; on failure only msg reaches the view, so the server's error
     * code goes nowhere on this path.
     */
    public void metalBusinessDetails(@Query("schemeNumber") @NonNull String schemeNumber,
                                     @Query("items") @NonNull String items,
                                     @Query("businessId") @NonNull String businessId,
                                     @Query("gps") @Nullable String gps){
        mModel.metalBusinessDetails(schemeNumber, items, businessId, gps, new ModelCallBack<MetalBusinessDetailsResp>() {
            @Override
            public void onSuccess(MetalBusinessDetailsResp model) {
                mView.showConfirmOrderInfo(model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onLoadConfirmInfoError(msg);
            }
        });
    }

    /**
     * On success the view gets the whole CreateMetalOrderResp through onCreateOrderSuccess; on
     * failure it gets only the message through onCreateOrderError.
     */
    public void createMetalOrder(@Field("schemeNumber") @NonNull String schemeNumber,
                                 @Field("itemPriceIds") @NonNull String itemPriceIds,
                                 @Field("businessId") String businessId,
                                 @Field("userName") @NonNull String userName,
                                 @Field("tel") @NonNull String tel,
                                 @Field("arriveTime") String arriveTime,
                                 @Field("vehicleInfo") @NonNull String vehicleInfo){
        // Arguments are relayed in the order the model expects, with the callback last.
        mModel.createMetalOrder(schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo, new ModelCallBack<CreateMetalOrderResp>() {
            @Override
            public void onSuccess(CreateMetalOrderResp model) {
                mView.onCreateOrderSuccess(model);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onCreateOrderError(msg);
            }
        });
    }
}
