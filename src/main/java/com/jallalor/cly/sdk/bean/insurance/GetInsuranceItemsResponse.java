/*
 * Response holding one application's items. insuranceItems bundles applicant and vehicle strings,
 * a nested vehicle-details bean, the chosen company and the list of items. Every nested type is
 * static and Serializable, so the whole tree serializes along with the outer bean. Dates, prices
 * and image fields are plain Strings, and nothing here parses or validates them.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 投保单的保险项目
 */
public class GetInsuranceItemsResponse extends BaseBean {
    private InsuranceItemsBean insuranceItems;

    public InsuranceItemsBean getInsuranceItems() {
        return insuranceItems;
    }

    public void setInsuranceItems(InsuranceItemsBean insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    /**
     * Setters exist only for type, city, tel, vin, getCarTime, vehicleInfo and items; plateNum,
     * ownerName, registerTime, carPrices, fileFront, fileVerso, vehicleDetails and
     * insuranceCompany are read-only.
     */
    public static class InsuranceItemsBean implements Serializable {
        /**
         * A String here, while ItemsBean.type below is an int; keep the two apart.
         */
        private String type;
        private String city;
        private String tel;
        private String vin;
        private String plateNum;
        private String ownerName;
        private String registerTime;
        /**
         * Because the field itself starts with "get", the bean accessors become getGetCarTime and
         * setGetCarTime.
         */
        private String getCarTime;
        /**
         * Stays a String; convert it before doing arithmetic.
         */
        private String carPrices;
        /**
         * fileFront and fileVerso are plain strings; nothing here reads or checks them.
         */
        private String fileFront;
        private String fileVerso;
        /**
         * A flat string, separate from the structured vehicleDetails below; both may be present
         * and nothing here keeps them consistent.
         */
        private String vehicleInfo;
        private VehicleDetailsBean vehicleDetails;
        private InsuranceCompanyBean insuranceCompany;
        /**
         * setItems stores the list passed in by reference; it is not copied.
         */
        private List<ItemsBean> items;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getRegisterTime() {
            return registerTime;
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

        public String getFileFront() {
            return fileFront;
        }

        public String getFileVerso() {
            return fileVerso;
        }

        public String getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(String vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public VehicleDetailsBean getVehicleDetails() {
            return vehicleDetails;
        }

        public InsuranceCompanyBean getInsuranceCompany() {
            return insuranceCompany;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One chosen item: id and name are read-only, while property and the int type can be
         * edited in place.
         */
        public static class ItemsBean implements Serializable {
            private String insuranceItemId;
            private String insuranceItem;
            private String property;
            /**
             * An int, 0 until set; unlike the outer String type.
             */
            private int type;

            public String getInsuranceItemId() {
                return insuranceItemId;
            }

            public String getInsuranceItem() {
                return insuranceItem;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Vehicle description; only vehicleNum and modelName have setters, while brandName,
         * seriesName and logo are read-only.
         */
        public static class VehicleDetailsBean implements Serializable {
            private String vehicleNum;
            private String brandName;
            private String seriesName;
            private String modelName;
            private String logo;

            public String getVehicleNum() {
                return vehicleNum;
            }

            public void setVehicleNum(String vehicleNum) {
                this.vehicleNum = vehicleNum;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * Chosen company as name and number; only name has a setter.
         */
        public static class InsuranceCompanyBean implements Serializable {
            private String name;
            private String number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
