/*
 * Holds the response to a WeChat Pay request for a repair order. It reuses the DataBean nested in
 * WeiXinPayMaintainOrderFormParent, so repair and maintenance orders give the same
 * payment-parameter type.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;

/**
 * 微信支付维修订单的返回，data 为调起微信支付的参数
 */
public class WeiXinPayRepairFormParent extends BaseBean {
    private WeiXinPayMaintainOrderFormParent.DataBean data;

    public WeiXinPayMaintainOrderFormParent.DataBean getData() {
        return data;
    }

    public void setData(WeiXinPayMaintainOrderFormParent.DataBean data) {
        this.data = data;
    }
}
