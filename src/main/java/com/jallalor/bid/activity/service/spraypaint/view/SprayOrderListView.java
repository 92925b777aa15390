package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 钣喷订单: list pages, one order's detail, cancel, delete and reschedule. Page 1 results reach
 * the refresh callbacks, later pages the load-more ones.
 */
public interface SprayOrderListView extends BaseView {

    void onRefreshData(List<MetalOrderInfo> orderList);

    void onRefreshError(String msg);

    void onLoadMoreData(List<MetalOrderInfo> orderList);

    void onLoadMoreError(String msg);

    void onOrderDetailSuccess(MetalOrderInfo orderInfo);

    void onOrderDetailFailed(String msg);

    void onMetalCancelSuccess(String orderNum);

    void onMetalCancelFailed(String msg);

    void onMetalDeleteSuccess(String orderNum);

    void onMetalDeleteFailed(String msg);

    void onMetalRescheduleSuccess(String orderNum, String newTime);

    void onMetalRescheduleFailed(String msg);
}
