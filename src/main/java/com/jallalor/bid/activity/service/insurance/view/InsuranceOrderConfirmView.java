/*
 * Contract between the confirmation screen and its presenter: each request method builds and sends
 * one remote call, and its matching Result method receives the success flag, the server message
 * and the parsed data for that call.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceOrderConfirmView extends BaseView {
    void getSureOrderInfos();

    void getSureOrderInfosResult(boolean success, String msg, GetSureOrderInfosResponse getSureOrderInfosResponse);

    void insuranceOrderDetail();

    void insuranceOrderDetailResult(boolean success, String msg, GetInsuranceOrderResponse.OrderDetailsBean orderDetailsBean);

    void quotedPriceDetails();

    void quotedPriceDetailsResult(boolean success, String msg, QuotedPriceDetailsResponse.QuotedDetailsBean quotedDetailsBean);

    void confirmQuoted();

    void confirmQuotedResult(boolean success, String msg);


}
