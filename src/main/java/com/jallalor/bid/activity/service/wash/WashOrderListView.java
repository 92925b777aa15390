package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 我的洗车订单列表: each request method pairs with a ...Result callback that carries a success
 * flag and the error text.
 */
public interface WashOrderListView extends BaseView {
    void getWashUserOrderList(int page);

    void getWashUserOrderListResult(boolean isSuccess, String error, List<WashOrderBean> orderList);

    void getWashUserOrder(String ordernum);

    void getWashUserOrderResult(boolean isSuccess, String error, WashOrderBean orderBean);

    void delWashOrderUser(String ordernum);

    void delWashOrderUserResult(boolean isSuccess, String error, String ordernum);
}
