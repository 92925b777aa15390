package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;

/**
 * 洗车单详情: load, cancel and delete one order; each request pairs with a ...Result callback.
 */
public interface WashOrderInfoView extends BaseView {
    void getWashUserOrder(String ordernum);

    void getWashUserOrderResult(boolean isSuccess, String error, WashOrderBean orderBean);

    void cancelWashOrder(String ordernum);

    void cancelWashOrderResult(boolean isSuccess, String error);

    void delWashOrderUser(String ordernum);

    void delWashOrderUserResult(boolean isSuccess, String error);
}
