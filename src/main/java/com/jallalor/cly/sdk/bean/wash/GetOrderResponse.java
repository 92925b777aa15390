/*
 * Holds one wash order's details as a WashOrderBean, which has no setter here.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetOrderResponse extends BaseBean {
    private WashOrderBean order;

    public WashOrderBean getOrder() {
        return order;
    }
}
