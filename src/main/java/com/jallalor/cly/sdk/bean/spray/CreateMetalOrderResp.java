/*
 * Holds the response to creating a paint order: the new order number as a string, alongside the
 * base fields.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CreateMetalOrderResp extends BaseBean {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
