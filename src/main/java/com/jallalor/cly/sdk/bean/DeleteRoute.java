package com.jallalor.cly.sdk.bean;

/**
 * 删除行程记录的返回
 */
public class DeleteRoute extends BaseBean {
}
