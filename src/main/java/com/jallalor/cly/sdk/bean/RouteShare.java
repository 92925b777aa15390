package com.jallalor.cly.sdk.bean;

/**
 * 行程分享的返回
 */
public class RouteShare extends BaseBean {
}
