/*
 * View contract for choosing an insurance company: one load request that answers with either the
 * company list or an error message.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * @decs: 选择保险公司
 */
public interface InsuranceCompanyView extends BaseView {

    void getAllInsuranceCompany();

    void getAllInsuranceCompanySuccess(List<GetAllInsuranceCompanyResponse.DataBean> list);

    void getAllInsuranceCompanyError(String msg);
}
