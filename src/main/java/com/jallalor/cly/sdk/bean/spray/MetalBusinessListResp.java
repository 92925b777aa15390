/*
 * Models a list response of shop summaries, each stored entirely as strings, including its price
 * totals and a combined gps value. SprayShop adds two derived getters, getLat and getLng, which
 * split gps on commas and pick the first or second part. Both the response and each shop implement
 * Serializable.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MetalBusinessListResp extends BaseBean implements Serializable {


    /**
     * Null until populated, so callers must check it before iterating.
     */
    private List<SprayShop> data;

    public List<SprayShop> getData() {
        return data;
    }

    public void setData(List<SprayShop> data) {
        this.data = data;
    }
    public static class SprayShop implements Serializable{

        private String id;
        private String headerImage;
        private String address;
        private String level;
        private String count;
        private String fansAge;
        /**
         * Expected as "lat,lng". getLat and getLng derive their values from it on each call.
         */
        private String gps;
        private String fraction;
        private String distance;
        private String shopHours;
        private String scope;
        /**
         * A string here, though the details response holds certifiedState and category as ints.
         */
        private String certifiedState;
        private String company;
        private String tel;
        private String category;
        private String shopLevel;
        private String schemeNumber;
        private String evaluateLevel;
        /**
         * These totals are stored as given strings, rather than summed from an item list as the
         * details response does.
         */
        private String totalOriginalPrice;
        private String totalCurrentPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public String getShopHours() {
            return shopHours;
        }

        public void setShopHours(String shopHours) {
            this.shopHours = shopHours;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getCertifiedState() {
            return certifiedState;
        }

        public void setCertifiedState(String certifiedState) {
            this.certifiedState = certifiedState;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSchemeNumber() {
            return schemeNumber;
        }

        public void setSchemeNumber(String schemeNumber) {
            this.schemeNumber = schemeNumber;
        }

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public String getTotalOriginalPrice() {
            return totalOriginalPrice;
        }

        public void setTotalOriginalPrice(String totalOriginalPrice) {
            this.totalOriginalPrice = totalOriginalPrice;
        }

        public String getTotalCurrentPrice() {
            return totalCurrentPrice;
        }

        public void setTotalCurrentPrice(String totalCurrentPrice) {
            this.totalCurrentPrice = totalCurrentPrice;
        }

        /**
         * Returns the part before the first comma, or null when gps is null or splits into fewer
         * than two parts. "30.5,114.3" gives "30.5", "30.5" alone gives null, and "1,2,3" gives
         * "1" because extra parts are ignored.
         */
        public String getLat() {
            String lat = null;
            if (getGps()!=null) {
                // String.split drops trailing empty parts, so "30.5," yields one part and counts
                // as too short. No trimming is done, and the split pattern is a plain comma.
                String[] latlng = getGps().split(",");
                if (latlng.length >= 2) {
                    lat = latlng[0];
                }
            }
            return lat;

        }

        /**
         * Mirrors getLat but returns the second part: "30.5,114.3" gives "114.3", while "30.5,
         * 114.3" gives " 114.3" with its leading space kept.
         */
        public String getLng() {
            String lng = null;
            if (getGps()!=null){
                String[] latlng = getGps().split(",");
                // Requiring two parts keeps index 1 in range. Without this check, a gps with no
                // comma would throw ArrayIndexOutOfBoundsException.
                if (latlng.length >= 2) {
                    lng = latlng[1];
                }
            }
            return lng;
        }
    }
}
