package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

/**
 * 确认订单中的保险
 */
public class CarInsuranceResponse implements Serializable {
}
