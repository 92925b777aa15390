package com.jallalor.cly.sdk.bean;

/**
 * 修改发动机号的返回
 */
public class SetEngResult extends BaseBean {
}
