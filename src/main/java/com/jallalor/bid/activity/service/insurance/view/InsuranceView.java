/*
 * View contract for the insurance bidding list and order cancelling. The isRefresh flag is passed
 * back in the success and error callbacks, so the view can tell a first-page reload from a
 * next-page load.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 我的车险竞价列表
 */
public interface InsuranceView extends BaseView {

    void getInsuranceListResponse(boolean isRefresh);

    void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> value);

    void getInsuranceListResponseError(boolean isRefresh, String msg, String code);

    /**车险竞价订单_取消*/
    void insuranceCancel(String orderNumber);

    void insuranceCancelResult(boolean success, String msg);
}
