package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

/**
 * 保险竞价详情
 */
public class CarInsuranceBiddingDetailsBase implements Serializable {
}
