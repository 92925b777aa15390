/*
 * Callbacks the spray-shop screen implements to receive results: shop pages arrive as a refresh or
 * as load-more, each request kind has its own error message callback, and gotoSprayOrderConfirm
 * takes the chosen shop and configuration to ordering.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp.SprayShop;
import com.jallalor.core.base.view.BaseView;

public interface SprayShopView extends BaseView {

    void gotoSprayOrderConfirm(SprayShop spray, String configIds,
                               CarChildMaintainInfo selectChild);

    void onMetalShopRefresh(MetalBusinessListResp result);

    /**
     * 加载更多
     */
    void onMetalShopMore(MetalBusinessListResp result);
    void onMetalShopError(String message);

    void onCarInfoSuccess(CarParentMaintainInfo result);

    void onCarInfoError(String message);

}
