package com.jallalor.cly.sdk.bean;

/**
 * 校验手机验证码的返回
 */
public class VerificationCodeCheck extends BaseBean {
}
