/*
 * View contract for viewing a plan: one request whose result carries a success flag, a tip text
 * and the plan's insurance items.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 查看/修改方案
 */
public interface PreCaseView extends BaseView {

    void getInsuranceItems();

    void getInsuranceItemsResult(boolean isSuccess, String tips, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean);
}
