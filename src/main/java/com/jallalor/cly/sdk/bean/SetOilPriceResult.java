package com.jallalor.cly.sdk.bean;

/**
 * 设置油价的返回
 */
public class SetOilPriceResult extends BaseBean {
}
