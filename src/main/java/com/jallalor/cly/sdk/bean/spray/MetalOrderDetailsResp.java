/*
 * Holds a paint order's details: one MetalOrderInfo, which stays null when the JSON has no
 * orderInfo key.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MetalOrderDetailsResp extends BaseBean {
    private MetalOrderInfo orderInfo;

    public MetalOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
