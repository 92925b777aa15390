package com.jallalor.cly.sdk.bean;

/**
 * 获取手机验证码的返回
 */
public class VerificationCode extends BaseBean {
}
