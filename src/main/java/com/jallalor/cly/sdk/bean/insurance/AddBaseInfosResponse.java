/*
 * Response whose only own payload is data, a nested bean with a single orderNumber. Until data is
 * set, getData returns null.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

/**
 * 保存投保基本信息的返回
 */
public class AddBaseInfosResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be serialized together with the outer bean.
     */
    public static class DataBean implements Serializable {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
