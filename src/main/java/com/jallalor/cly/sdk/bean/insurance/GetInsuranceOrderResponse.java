/*
 * Response with one order's details: creation time, type description, city, vehicle text, phone, a
 * list of items and license info. Time types differ here: createTime and registerTime are longs,
 * while getCarTime is a String. orderDetails, typeDesc and licenseInfo have no setters.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险订单详情
 */
public class GetInsuranceOrderResponse extends BaseBean {
    private OrderDetailsBean orderDetails;

    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public static class OrderDetailsBean implements Serializable {
        /**
         * A long, unlike the String createTime in GetInsuranceListResponse; no unit is stated in
         * this class.
         */
        private long createTime;
        private String typeDesc;
        private String city;
        private String vehicleInfo;
        private String tel;
        /**
         * setItems stores the list passed in by reference; it is not copied.
         */
        private List<ItemsBean> items;
        private LicenseInfoBean licenseInfo;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(String vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public LicenseInfoBean getLicenseInfo() {
            return licenseInfo;
        }

        /**
         * Holds only an int type, far less than the ItemsBean of GetInsuranceItemsResponse, which
         * also has item id, name and property.
         */
        public static class ItemsBean implements Serializable {
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * License data: plate, owner, registration time, two image strings, getCarTime, carPrices
         * and vin, plus an int type; only type, getCarTime and vin have setters.
         */
        public static class LicenseInfoBean implements Serializable {
            private int type;
            private String plateNum;
            private String ownerName;
            /**
             * A long here but a String in GetInsuranceItemsResponse, so moving the value between
             * the two beans needs a conversion step.
             */
            private long registerTime;
            private String frontImg;
            private String reverseImg;
            /**
             * Because the field starts with "get", its accessors are getGetCarTime and
             * setGetCarTime.
             */
            private String getCarTime;
            private String carPrices;
            private String vin;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPlateNum() {
                return plateNum;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public String getFrontImg() {
                return frontImg;
            }

            public String getReverseImg() {
                return reverseImg;
            }

            public String getGetCarTime() {
                return getCarTime;
            }

            public void setGetCarTime(String getCarTime) {
                this.getCarTime = getCarTime;
            }

            public String getCarPrices() {
                return carPrices;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
