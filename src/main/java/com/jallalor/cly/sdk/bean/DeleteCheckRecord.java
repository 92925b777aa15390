package com.jallalor.cly.sdk.bean;

/**
 * 删除体检记录的返回
 */
public class DeleteCheckRecord extends BaseBean {
}
