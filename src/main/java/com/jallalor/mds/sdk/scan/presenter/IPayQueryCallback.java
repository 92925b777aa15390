/*
 * Reports a payment status query as a status bean, a failure message, or a timeout that carries no
 * data.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

/**
 * 查询报告支付状态的结果
 */
public interface IPayQueryCallback {
    void onPayQuerySuccess(RspPayQuery rspPayQuery);

    void onPayQueryFailure(String message);

    void onPayQueryTimeOut();
}
