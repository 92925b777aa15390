/*
 * Adds a single String data field, with a getter and a setter, to BaseBean; it is null until set.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 保养下单的返回，data 为订单号
 */
public class AddOrderFormResponseParent extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
