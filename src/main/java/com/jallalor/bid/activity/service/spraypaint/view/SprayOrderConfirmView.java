package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.core.base.view.BaseView;

/**
 * 钣喷订单确认: the shop's details before ordering, and the outcome of creating the order.
 */
public interface SprayOrderConfirmView extends BaseView {

    void showConfirmOrderInfo(MetalBusinessDetailsResp model);

    void onLoadConfirmInfoError(String msg);

    void onCreateOrderSuccess(CreateMetalOrderResp model);

    void onCreateOrderError(String msg);
}
