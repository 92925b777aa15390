package com.jallalor.cly.sdk.bean;

/**
 * 修改地址的返回
 */
public class SetAddressResult extends BaseBean {
}
