package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

/**
 * 洗车订单退款进度: re-applying cancels the order again; the outcome arrives with a success flag.
 */
public interface WashOrderRefundView extends BaseView {
    void cancelWashOrder(String ordernum);

    void cancelWashOrderResult(boolean isSuccess, String msg);
}
