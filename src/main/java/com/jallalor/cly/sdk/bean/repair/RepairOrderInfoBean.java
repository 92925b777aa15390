package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

/**
 * 维修订单信息
 */
public class RepairOrderInfoBean implements Serializable {
}
