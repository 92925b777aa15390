/*
 * Adds one argument-less notification to whatever IBaseView declares.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 支付结果确认界面
 */
public interface VerifyPayResultView extends IBaseView {
    void VerifyPayResult();
}
