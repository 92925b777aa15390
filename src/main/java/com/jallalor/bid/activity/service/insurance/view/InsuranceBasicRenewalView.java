/*
 * Declares the renewal form's callbacks: submitting, a status/message/data result, and cancelling
 * an old quote with its result.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 车险续保基本信息页面
 */
public interface InsuranceBasicRenewalView extends BaseView {

    void addBaseNewCarInfos();

    void addBaseNewCarInfosResult(boolean status, String msg, String data);

    //关闭原报价单

    void quoteCancel();

    void quoteCancleResult(boolean status, String msg);
}
