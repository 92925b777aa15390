/*
 * Declares the two view calls for the quote-details screen: quotedPriceDetails starts a request,
 * and quotedPriceDetailsResult receives its success flag, error text and quote.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface OfferDetailView extends BaseView {

    // ims.carInsurance.quotedPriceDetails 报价详情
    void quotedPriceDetails();

    void quotedPriceDetailsResult(boolean flag, String errorMsg, QuotedPriceDetailsResponse.QuotedDetailsBean quotedPriceDetailsResponse);
}
