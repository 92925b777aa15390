/*
 * Holds a list of wash orders. orderList is null, not empty, when the JSON omits it.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class WashOrderListResponse extends BaseBean {
    private List<WashOrderBean> orderList;

    public List<WashOrderBean> getOrderList() {
        return orderList;
    }
}
