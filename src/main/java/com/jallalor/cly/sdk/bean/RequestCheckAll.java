package com.jallalor.cly.sdk.bean;

/**
 * 请求全车体检的返回
 */
public class RequestCheckAll extends BaseBean {
}
