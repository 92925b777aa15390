/*
 * Holds the response to creating a wash order: the new order number, as orderNum in camelCase,
 * alongside the base fields.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashOrderCreateResponse extends BaseBean {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
