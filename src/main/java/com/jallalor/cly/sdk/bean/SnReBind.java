package com.jallalor.cly.sdk.bean;

/**
 * 更换绑定设备的返回
 */
public class SnReBind extends BaseBean {
}
