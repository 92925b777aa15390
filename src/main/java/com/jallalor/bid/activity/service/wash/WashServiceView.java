/*
 * Defines the view side of a wash service screen. Each request method is paired with a result
 * callback that carries a success flag, a message and a payload: maintenance info for the car
 * plate query, and a business list for the shop query.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * <p>
 * 功能描述： 获取服务车牌号View层接口
 * <p>
 */

public interface WashServiceView extends BaseView {
    void getMaintainServiceCarnum();
    void getMaintainServiceCarnumResult(boolean isSuccess, String info, CarChildMaintainInfo carModel);

    void getWashServiceShops();
    void getWashServiceShopsResult(boolean isSuccess, String info, List<WashShopListBean.BusinessListBean> businessList);

}
