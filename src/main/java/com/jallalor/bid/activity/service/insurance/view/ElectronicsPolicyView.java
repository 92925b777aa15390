/*
 * Defines the contract between the policy screen and its presenter. Each request method has a
 * matching result callback with a success flag and a message, and the load result also carries the
 * policy data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.core.base.view.BaseView;

public interface ElectronicsPolicyView extends BaseView {

    /**
     * 保险订单电子保单查看
     */
    void getInsurancePolicy();

    void getInsurancePolicyResult(boolean success, String msg, GetInsurancePolicyResponse.InsurancePolicyBean insurancePolicyBean);

    /**
     * 完成订单-电子保单信息确认无误
     */
    void completeOrder();

    void completeOrderResult(boolean success, String msg);

    /**
     * 完成订单-电子保单信息不匹配，误单结束订单
     */
    void wrongOrder();

    void wrongOrderResult(boolean success, String msg);
}
