/*
 * Payment order response: adds the order number, QR code URL and wxpay field to the BaseRsp
 * result, all read-only here.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 创建报告支付订单的响应：订单号、支付二维码地址、微信支付地址
 */
public class RspPayCreate extends BaseRsp {
    private String orderNo;
    private String qrcodeUrl;
    private String wxpay;

    public String getOrderNo() {
        return orderNo;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getWxpay() {
        return wxpay;
    }
}
