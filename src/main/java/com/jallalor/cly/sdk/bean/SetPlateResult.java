package com.jallalor.cly.sdk.bean;

/**
 * 修改车牌号的返回
 */
public class SetPlateResult extends BaseBean {
}
