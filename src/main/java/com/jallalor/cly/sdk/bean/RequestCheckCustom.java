package com.jallalor.cly.sdk.bean;

/**
 * 请求自定义体检的返回
 */
public class RequestCheckCustom extends BaseBean {
}
