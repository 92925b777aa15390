package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

/**
 * 取消洗车订单: the outcome arrives with a success flag and the text to show.
 */
public interface WashOrderCancelView extends BaseView {
    void washOrderCancel();

    void washOrderCancelResult(boolean isSuccess, String msg);
}
