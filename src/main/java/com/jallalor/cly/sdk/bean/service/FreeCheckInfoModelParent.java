/*
 * Holds a free-check appointment response. data holds a single shop record with the booked time,
 * and every value is a String, including count, distance and gps. The field names are snake_case
 * and match the JSON keys Gson reads by default. If a field is renamed to camelCase without a
 * @SerializedName, it silently stays null.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

/**
 * 免费检测预约信息
 */
public class FreeCheckInfoModelParent extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a plain String with a getter and setter. Nothing is checked or converted, so
     * any key the server omits is null here.
     */
    public static class DataBean implements Serializable {
        /**
         * id is a String here, while WashShopListBean.BusinessListBean keeps its id as an int, so
         * compare ids from the two beans with care.
         */
        private String id;
        private String abbreviation;
        private String address;
        /**
         * The raw text from the server. No date format is parsed or enforced here.
         */
        private String appointment_time;
        private String category;
        /**
         * Held as text. Parse it before any arithmetic, and allow for null or non-numeric content.
         */
        private String count;
        /**
         * Text like count: parse it before sorting or comparing, or the result is lexical, so "10"
         * sorts before "9".
         */
        private String distance;
        private String evaluate_level;
        private String fans_age;
        /**
         * snake_case header_image, where the wash beans use headerImage, so the JSON of each
         * response must use its own spelling.
         */
        private String header_image;
        private String level;
        private String scope;
        private String shop_level;
        private String tel;
        /**
         * Held as one string. Splitting it into coordinates is left to the caller.
         */
        private String gps;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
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

        public String getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(String evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public String getFans_age() {
            return fans_age;
        }

        public void setFans_age(String fans_age) {
            this.fans_age = fans_age;
        }

        public String getHeader_image() {
            return header_image;
        }

        public void setHeader_image(String header_image) {
            this.header_image = header_image;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getShop_level() {
            return shop_level;
        }

        public void setShop_level(String shop_level) {
            this.shop_level = shop_level;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }
    }
}
