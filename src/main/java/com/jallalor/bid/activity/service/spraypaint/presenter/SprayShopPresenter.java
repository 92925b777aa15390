/*
 * Links the shop selection screen to SprayShopModel for two loads: the user's vehicle information,
 * and a filtered, paged list of businesses. Each method forwards its arguments to the model with a
 * ModelCallBack that maps success and error to view calls. Business list successes are split by
 * page number into refresh or append. Its errors are not split, so every failure goes to
 * onMetalShopError.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayShopModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayShopView;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayShopPresenter extends BasePresenter<SprayShopView, SprayShopModel> {

    public SprayShopPresenter(SprayShopView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public SprayShopModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SprayShopModel(lifecycleSubject);
    }

    /**
     * 获取车牌
     */
    public void getMaintainServiceCarnum(String username) {
        // On success the whole CarParentMaintainInfo goes to the view; on error only msg is
        // passed, and the code is dropped.
        mModel.getMaintainServiceCarnum(username, new ModelCallBack<CarParentMaintainInfo>() {
            @Override
            public void onSuccess(CarParentMaintainInfo info) {
                mView.onCarInfoSuccess(info);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onCarInfoError(msg);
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
                                  @Query("pageSize") @Nullable int pageSize) {

        mModel.metalBusinessList(vehicleNum, items, city, gps, region, level, category, certified_state,
                ordering, page, pageSize, new ModelCallBack<MetalBusinessListResp>() {
                    @Override
                    public void onSuccess(MetalBusinessListResp model) {
                        // Page 1 replaces the shops on screen and any other page adds to them; for
                        // example, page 2 calls onMetalShopMore with the whole response.
                        if (page == 1) {
                            mView.onMetalShopRefresh(model);
                        } else {
                            mView.onMetalShopMore(model);
                        }
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        // A failure on page 1 and a failure on a later page both land here, so
                        // this call alone does not tell the view which load failed.
                        mView.onMetalShopError(msg);
                    }
                });
    }


}
