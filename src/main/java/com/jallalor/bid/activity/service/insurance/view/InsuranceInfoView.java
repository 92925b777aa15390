package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * @decs: 被保人信息页面（个人/企业两个tab）
 */
public interface InsuranceInfoView extends BaseView {
}
