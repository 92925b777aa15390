package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseDtc;

/**
 * 体检结果中的一个系统
 */
public class JBTDTC extends BaseDtc {
}
