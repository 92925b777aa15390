/*
 * Holds a list of paint orders. orderList is null, not empty, when the JSON omits it.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class MetalOrderListResp extends BaseBean {
    private List<MetalOrderInfo> orderList;

    public List<MetalOrderInfo> getOrderList() {
        return orderList;
    }
}
