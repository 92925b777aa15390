/*
 * Holds the list of wash shops as BusinessListBean entries. Each shop has a name, address, rating,
 * distance, prices and queue data, all strings except the int id. The keys are camelCase, where
 * FreeCheckInfoModelParent's similar shop record uses snake_case. buildEmpty makes a placeholder
 * shop whose id is -1, so code that reads the list can tell it from a real shop by that id.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车商家列表
 */
public class WashShopListBean extends BaseBean {
    private List<BusinessListBean> businessList;

    public List<BusinessListBean> getBusinessList() {
        return businessList;
    }

    public static class BusinessListBean implements Serializable {
        /**
         * id is an int, unlike the String ids of the other shop beans. A missing key gives 0, and
         * buildEmpty puts -1 here as the placeholder marker.
         */
        private int id;
        private String abbreviation;
        private String address;
        private String category;
        /**
         * count and distance are text. Parse them before sorting, or "12" comes before "3".
         */
        private String count;
        private String distance;
        private String evaluateLevel;
        private String fansAge;
        /**
         * levelDesc and queued have getters only and come straight from the JSON.
         */
        private String levelDesc;
        private String headerImage;
        private String originalPrice;
        /**
         * price and originalPrice are strings, so convert them before showing a discount.
         */
        private String price;
        private String queued;
        private String scope;
        private String shopLevel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQueued() {
            return queued;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
        }

        /**
         * 列表为空时占位的一项，id 为 -1
         */
        public static BusinessListBean buildEmpty() {
            // Every other field stays null, so code that shows the placeholder must not assume its
            // strings are present.
            BusinessListBean bean = new BusinessListBean();
            // The nested class can set the private field directly. setId(-1) would have the same
            // effect.
            bean.id = -1;
            return bean;
        }
    }
}
