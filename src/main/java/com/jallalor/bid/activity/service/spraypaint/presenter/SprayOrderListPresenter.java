/*
 * Drives an order list screen. It loads details and pages of orders and performs cancel, delete
 * and reschedule, each by calling the matching SprayOrderListModel method with a ModelCallBack.
 * The callbacks turn results into view calls, and list results are split on page number into
 * refresh or load-more. The three order actions report back the orderNum (and newTime) the caller
 * supplied, because the server reply is a bare BaseBean. Error codes are dropped in every
 * callback, so only the message reaches the view.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderListModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayOrderListPresenter extends BasePresenter<SprayOrderListView,SprayOrderListModel> {
    public SprayOrderListPresenter(SprayOrderListView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public SprayOrderListModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SprayOrderListModel(lifecycleSubject);
    }

    public void metalOrderDetails(@Query("userName") @NonNull String userName,
                                  @Query("orderNum") @NonNull String orderNum){
        mModel.metalOrderDetails(userName, orderNum, new ModelCallBack<MetalOrderDetailsResp>() {
            @Override
            public void onSuccess(MetalOrderDetailsResp model) {
                // Only the order info part of the response reaches the view; if getOrderInfo
                // returns null, the view receives null.
                mView.onOrderDetailSuccess(model.getOrderInfo());
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onOrderDetailFailed(msg);
            }
        });
    }

    /**
     * 订单列表
     */
    public void metalOrderList(@Query("userName") @NonNull String userName,
                                  @Query("state") @Nullable String state,
                                  @Query("page") @Nullable int page,
                                  @Query("pageSize") @Nullable int pageSize){
        mModel.metalOrderList(userName, state, page, pageSize, new ModelCallBack<MetalOrderListResp>() {
            @Override
            public void onSuccess(MetalOrderListResp model) {
                // Page 1 is a fresh load that replaces the list, and any other page is appended.
                // For example, metalOrderList(user, state, 3, 10) ends in onLoadMoreData. The
                // anonymous class can read page because the parameter is effectively final.
                if(page == 1){
                    mView.onRefreshData(model.getOrderList());
                }else {
                    mView.onLoadMoreData(model.getOrderList());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Errors follow the same split: a failed first page shows as a refresh error, a
                // failed later page as a load-more error.
                if(page == 1){
                    mView.onRefreshError(msg);
                }else {
                    mView.onLoadMoreError(msg);
                }
            }
        });
    }

    /**
     * 订单取消
     */
    public void metalOrderCancel(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum,
                                 @Query("reason") @NonNull String reason){

        mModel.metalOrderCancel(userName, orderNum, reason, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // The view learns which order was cancelled from the orderNum captured from this
                // call, since the reply does not name it.
                mView.onMetalCancelSuccess(orderNum);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onMetalCancelFailed(msg);
            }
        });
    }

    /**
     * 订单删除
     */
    public void metalOrderDelete(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum){
        mModel.metalOrderDelete(userName, orderNum, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // Same pattern as cancel: the captured orderNum identifies the deleted order.
                mView.onMetalDeleteSuccess(orderNum);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onMetalDeleteFailed(msg);
            }
        });
    }
    /**
     * 改约
     */
    public void metalReschedule(@Query("userName") @NonNull String userName,
                                @Query("orderNum") @NonNull String orderNum,
                                @Query("newTime") @NonNull String newTime){
        mModel.metalReschedule(userName, orderNum, newTime, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // Passes back both the order and the caller's new time, since the reply carries
                // neither.
                mView.onMetalRescheduleSuccess(orderNum, newTime);
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.onMetalRescheduleFailed(msg);
            }
        });
    }
}
