package com.jallalor.cly.sdk.bean;

/**
 * 修改车架号的返回
 */
public class SetVinResult extends BaseBean {
}
