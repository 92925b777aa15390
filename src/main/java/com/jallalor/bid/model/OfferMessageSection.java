/*
 * Turns a quoted-price item, or a header title, into one section-list entry. The first constructor
 * makes a header and the second an item, which getEntity returns.
 */
package com.jallalor.bid.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;

public class OfferMessageSection extends SectionEntity<QuotedPriceListResponse.QuotedListBean.QuotedPricesBean> {

    public OfferMessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OfferMessageSection(QuotedPriceListResponse.QuotedListBean.QuotedPricesBean s) {
        super(s);
    }

    public QuotedPriceListResponse.QuotedListBean.QuotedPricesBean getEntity(){
        return t;
    }
}
