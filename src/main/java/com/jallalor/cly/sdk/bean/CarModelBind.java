package com.jallalor.cly.sdk.bean;

/**
 * 绑定车型的返回
 */
public class CarModelBind extends BaseBean {
}
