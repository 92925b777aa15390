package com.jallalor.cly.sdk.bean;

/**
 * 清除未读消息的返回
 */
public class ClearMessageResult extends BaseBean {
}
