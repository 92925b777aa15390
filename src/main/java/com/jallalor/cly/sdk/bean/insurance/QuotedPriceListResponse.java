/*
 * Holds quote lists grouped by order: BaseBean plus a list of QuotedListBean, each with an order
 * state, a total count, an unread count and its own list of QuotedPricesBean entries. Each
 * QuotedPricesBean is one quote offer, with bidding and business ids, shop name, address,
 * distance, rating, price, phone, counters, states and an insurer name. All nested classes
 * implement Serializable so the list can be serialized end to end. Reading goes getQuotedList,
 * then getQuotedPrices, then each entry, and every list getter returns the stored list rather than
 * a copy.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价列表
 */
public class QuotedPriceListResponse extends BaseBean {
    /**
     * Has no setter, so it stays null unless filled through reflection; callers that iterate it
     * must handle null as well as an empty list.
     */
    private List<QuotedListBean> quotedList;

    public List<QuotedListBean> getQuotedList() {
        return quotedList;
    }

    public static class QuotedListBean implements Serializable {
        private int orderState;
        /**
         * totalCount and unReadCount are stored values, not computed from quotedPrices, so they
         * can differ from quotedPrices.size().
         */
        private int totalCount;
        /**
         * Has a getter only, and an unset value reads as 0.
         */
        private int unReadCount;
        private List<QuotedPricesBean> quotedPrices;

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<QuotedPricesBean> getQuotedPrices() {
            return quotedPrices;
        }

        public static class QuotedPricesBean implements Serializable {
            /**
             * Has a getter only, unlike businessId, which also has a setter.
             */
            private String biddingId;
            private String businessId;
            private String abbreviation;
            private String address;
            /**
             * distance and evaluateLevel are text, and sorting them as strings puts "10" before
             * "9", so parse them to numbers first.
             */
            private String distance;
            private String evaluateLevel;
            private String price;
            private String tel;
            /**
             * count, state and readState are ints whose values are not defined here, and each
             * reads 0 when unset.
             */
            private int count;
            private int state;
            private int readState;
            /**
             * The nested InsuranceCompanyBean below is its own type, distinct from the one in
             * QuotedPriceDetailsResponse.
             */
            private InsuranceCompanyBean insuranceCompany;

            public String getBiddingId() {
                return biddingId;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getEvaluateLevel() {
                return evaluateLevel;
            }

            public void setEvaluateLevel(String evaluateLevel) {
                this.evaluateLevel = evaluateLevel;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }

            public InsuranceCompanyBean getInsuranceCompany() {
                return insuranceCompany;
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
        }
    }
}
