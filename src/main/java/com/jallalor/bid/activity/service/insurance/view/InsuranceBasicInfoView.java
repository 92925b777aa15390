package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 车险基本信息页面（续保/新车两个tab）
 */
public interface InsuranceBasicInfoView extends BaseView {
}
