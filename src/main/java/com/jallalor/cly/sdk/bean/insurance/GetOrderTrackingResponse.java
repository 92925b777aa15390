/*
 * Wraps one DataBean that holds an order number, insurance info text and a list of tracking
 * entries. Only the order number getter substitutes a value when its field is missing.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetOrderTrackingResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderNumber;
        private String insureInfo;
        private List<InsuranceTrackingBean> orderTrackingList;

        /**
         * A null order number reads as "----" so a display always has text. An empty string is not
         * null, so it is returned as is.
         */
        public String getOrderNumber() {
            return orderNumber == null ? "----" : orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getInsureInfo() {
            return insureInfo;
        }

        public void setInsureInfo(String insureInfo) {
            this.insureInfo = insureInfo;
        }

        /**
         * Returns the stored list itself, which may be null when never set. Changes made through
         * the returned list show up in this bean.
         */
        public List<InsuranceTrackingBean> getOrderTrackingList() {
            return orderTrackingList;
        }

        public void setOrderTrackingList(List<InsuranceTrackingBean> orderTrackingList) {
            this.orderTrackingList = orderTrackingList;
        }

    }
}
