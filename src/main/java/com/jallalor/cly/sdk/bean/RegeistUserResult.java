package com.jallalor.cly.sdk.bean;

/**
 * 注册的返回
 */
public class RegeistUserResult extends BaseBean {
}
