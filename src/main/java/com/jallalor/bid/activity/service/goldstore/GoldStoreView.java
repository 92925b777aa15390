package com.jallalor.bid.activity.service.goldstore;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * 金牌店铺详情
 */
public interface GoldStoreView extends BaseView {

    void getBusinessInfo();

    /**
     * msg matters on failure, when businessInfo is null.
     */
    void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo);
}
