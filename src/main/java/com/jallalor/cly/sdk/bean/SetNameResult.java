package com.jallalor.cly.sdk.bean;

/**
 * 修改姓名的返回
 */
public class SetNameResult extends BaseBean {
}
