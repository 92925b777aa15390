package com.jallalor.cly.sdk.bean;

/**
 * 绑定设备的返回
 */
public class SnBind extends BaseBean {
}
