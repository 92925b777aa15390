package com.jallalor.cly.sdk.bean;

/**
 * 修改性别的返回
 */
public class SetGenderResult extends BaseBean {
}
