package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 保险报价详情
 */
public class CarInsuranceOfferInfo implements Serializable {
}
