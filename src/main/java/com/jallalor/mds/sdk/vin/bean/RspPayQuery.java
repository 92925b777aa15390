/*
 * Payment status response: an int state and the report URL on top of the BaseRsp result.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 报告支付状态的响应
 */
public class RspPayQuery extends BaseRsp {
    private int state;
    private String reportUrl;

    public int getState() {
        return state;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
