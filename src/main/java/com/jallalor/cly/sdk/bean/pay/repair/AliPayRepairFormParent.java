/*
 * Holds the response to an Alipay request for a repair order. data wraps a single orderString,
 * which has no setter, so Gson fills it by reflection.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 支付宝支付维修订单的返回
 */
public class AliPayRepairFormParent extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
