/*
 * Response listing insurance orders. Each DataBean carries order and bidding ids, creation time,
 * plate, price, an int state, a newCar flag and a small vehicleDetails. Its VehicleDetailsBean is
 * a different, smaller class from the one of the same name in GetInsuranceItemsResponse.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险订单列表
 */
public class GetInsuranceListResponse extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String orderNumber;
        /**
         * biddingId has no setter, unlike orderNumber.
         */
        private String biddingId;
        /**
         * A String here, whereas GetInsuranceOrderResponse keeps createTime as a long.
         */
        private String createTime;
        private String plateNum;
        /**
         * Price stays text; convert it before comparing or summing.
         */
        private String price;
        /**
         * An int, 0 until set; this class defines no values for it.
         */
        private int state;
        /**
         * Read-only and false until filled.
         */
        private boolean newCar;
        private VehicleDetailsBean vehicleDetails;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getBiddingId() {
            return biddingId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isNewCar() {
            return newCar;
        }

        public VehicleDetailsBean getVehicleDetails() {
            return vehicleDetails;
        }

        /**
         * Only brand and series names, both read-only; no model, logo or vehicle number as in the
         * other VehicleDetailsBean.
         */
        public static class VehicleDetailsBean implements Serializable {
            private String brandName;
            private String seriesName;

            public String getBrandName() {
                return brandName;
            }

            public String getSeriesName() {
                return seriesName;
            }
        }
    }
}
