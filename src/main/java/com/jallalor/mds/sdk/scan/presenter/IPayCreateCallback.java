/*
 * Receives the outcome of creating a report payment order: the order bean, or a failure message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayCreate;

/**
 * 创建报告支付订单的结果
 */
public interface IPayCreateCallback {
    void onPayCreateSuccess(RspPayCreate rspPayCreate);

    void onPayCreateFailure(String message);
}
