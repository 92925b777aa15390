package com.jallalor.cly.sdk.bean;

/**
 * 有故障码的系统
 */
public class FAULTDTC extends BaseDtc {
}
