/*
 * Holds a quote's details: BaseBean plus one QuotedDetailsBean carrying a description, plate
 * number, vehicle info, phone, current and original price, the insurer and a list of per-item
 * prices. The nested InsuranceCompanyBean and ItemPriceBean are their own types, distinct from the
 * same-named class in QuotedPriceListResponse, so values cannot be assigned across the two. Every
 * nested class implements Serializable so the whole tree serializes. getQuotedDetails is the only
 * entry point.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价详情
 */
public class QuotedPriceDetailsResponse extends BaseBean {
    /**
     * Has no setter, so it stays null unless assigned through reflection.
     */
    private QuotedDetailsBean quotedDetails;

    public QuotedDetailsBean getQuotedDetails() {
        return quotedDetails;
    }

    public static class QuotedDetailsBean implements Serializable {
        private String description;
        private String plateNum;
        private String vehicleInfo;
        private String tel;
        /**
         * price and originalPrice are both Strings, so compare or subtract them only after
         * parsing; for example, "80.00" and "100.00" parse to a difference of 20.00.
         */
        private String price;
        private String originalPrice;
        private InsuranceCompanyBean insuranceCompany;
        /**
         * getItemPrice returns this list itself, not a copy, so edits through the returned
         * reference change the bean; it is null when absent.
         */
        private List<ItemPriceBean> itemPrice;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPlateNum() {
            return plateNum;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public InsuranceCompanyBean getInsuranceCompany() {
            return insuranceCompany;
        }

        public List<ItemPriceBean> getItemPrice() {
            return itemPrice;
        }

        public static class InsuranceCompanyBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ItemPriceBean implements Serializable {
            private String insuranceItem;
            private String property;
            private String price;
            /**
             * An int with no meaning given here; an unset value reads as 0.
             */
            private int type;

            public String getInsuranceItem() {
                return insuranceItem;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
