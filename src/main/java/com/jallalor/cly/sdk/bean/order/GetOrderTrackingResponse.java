/*
 * Wraps an order tracking result whose data holds the order number, insurance text and the list of
 * tracking entries.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetOrderTrackingResponse  extends BaseBean{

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
        private List<OrderTrackingBean> orderTrackingList;

        public String getOrderNumber() {
            // A null order number comes back as "----", so callers get a placeholder instead of
            // null; insureInfo and the tracking list are returned as stored and may be null.
            return orderNumber==null?"----":orderNumber;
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

        public List<OrderTrackingBean> getOrderTrackingList() {
            return orderTrackingList;
        }

        public void setOrderTrackingList(List<OrderTrackingBean> orderTrackingList) {
            this.orderTrackingList = orderTrackingList;
        }

    }
}
