package com.jallalor.cly.event;

/**
 * 竞价发布或支付成功，刷新竞价列表
 */
public class OnBiddingSuccessEvent extends BaseEvent {
}
