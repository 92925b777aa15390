/*
 * One entry of a tracking list: a time string and a content string, exposed only through getters.
 */
package com.jallalor.bid.model;

/**
 * 订单跟踪的一条进度
 */
public class OrderTrackingBean {

    /**
     * 进度时间
     */
    private String time;
    /**
     * 进度说明
     */
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
