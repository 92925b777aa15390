/*
 * Adds one String data field, with a getter and a setter, to BaseBean; it is null until set.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 支付宝支付保养订单的返回，data 为支付宝订单串
 */
public class AliPayMaintainOrderFormParent extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
