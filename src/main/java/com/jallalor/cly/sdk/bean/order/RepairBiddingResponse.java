package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

/**
 * 确认订单中的维修竞价
 */
public class RepairBiddingResponse implements Serializable {
}
