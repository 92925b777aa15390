package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

/**
 * 订单跟踪记录
 */
public class OrderTrackingBean implements Serializable {
}
