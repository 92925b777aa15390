/*
 * View contract for the new-car basic-info page: submitting it reports either success with the
 * response data or an error message, and cancelling the old quote reports through
 * quoteCancleResult.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 新车投保基本信息页面
 */
public interface InsuranceBasicNewCarView extends BaseView {

    void addBaseNewCarInfos(String tabString);

    void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean bean);

    void addBaseNewCarInfosError(String msg);

    //关闭原报价单

    void quoteCancel();

    void quoteCancleResult(boolean status, String msg);
}
