package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

/**
 * 报价中的商家信息
 */
public class BusinessOrderInfo implements Serializable {
}
