/*
 * Contract between presenter and screen: a trigger for the detail request, and a callback carrying
 * success, a message and order details.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceOrderDetailView extends BaseView {

    void insuranceOrderDetail();

    void insuranceOrderDetailResult(boolean success, String msg, GetInsuranceOrderResponse.OrderDetailsBean orderDetailsBean);

}
