package com.jallalor.cly.sdk.bean;

/**
 * 修改手机号的返回
 */
public class SetPhoneResult extends BaseBean {
}
