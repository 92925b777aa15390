package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 报价信息列表
 */
public interface OfferMessageView extends BaseView {

    void quotedPriceList();

    /**
     * When isSuccess is false, msg carries the reason and quotedListBean is null.
     */
    void quotedPriceListResult(boolean isSuccess, String msg, QuotedPriceListResponse.QuotedListBean quotedListBean);
}
