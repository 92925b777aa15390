package com.jallalor.cly.sdk.bean;

/**
 * 正常的系统
 */
public class NORMALDTC extends BaseDtc {
}
