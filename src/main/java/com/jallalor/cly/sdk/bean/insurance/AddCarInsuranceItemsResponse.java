package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 提交保险项目的返回
 */
public class AddCarInsuranceItemsResponse extends BaseBean {
}
