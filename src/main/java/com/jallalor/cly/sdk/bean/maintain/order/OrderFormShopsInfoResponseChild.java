/*
 * Holds the shop details shown in an order: company, address, phone, GPS text, level and count,
 * fans_age and fraction, repair mode, opening hours, scope, certification, category, brand, shop
 * level, header image, distance and a list of style tags. Every field has a getter and a setter,
 * so the bean is fully mutable, and every field except shop_style is a plain String. It is
 * Serializable, and because it is a field of OrderFormListResponseChild, that class's
 * serialization depends on it.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的商家信息
 */
public class OrderFormShopsInfoResponseChild implements Serializable {
    private String company;
    private String address;
    private String tel;
    /**
     * GPS is a single String, so any split into coordinates is left to the caller, and no format
     * is checked here.
     */
    private String gps;
    /**
     * level and shop_level are separate fields, and setting one does not change the other.
     */
    private String level;
    /**
     * count is text, not a number: Integer.parseInt("12") gives 12, while a null value throws
     * NumberFormatException.
     */
    private String count;
    private String fans_age;
    private String fraction;
    /**
     * Underscore names are kept in the field, getter and setter alike, for example getRepair_mode,
     * so bean tools see the property as repair_mode.
     */
    private String repair_mode;
    private String shop_hours;
    private String scope;
    private String certified_state;
    private String category;
    private String brand;
    private String shop_level;
    private String header_image;
    private String distance;
    /**
     * getShop_style and setShop_style pass the list reference through unchanged, so the caller and
     * the bean share one list.
     */
    private List<String> shop_style;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getFans_age() {
        return fans_age;
    }

    public void setFans_age(String fans_age) {
        this.fans_age = fans_age;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getRepair_mode() {
        return repair_mode;
    }

    public void setRepair_mode(String repair_mode) {
        this.repair_mode = repair_mode;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCertified_state() {
        return certified_state;
    }

    public void setCertified_state(String certified_state) {
        this.certified_state = certified_state;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getShop_style() {
        return shop_style;
    }

    public void setShop_style(List<String> shop_style) {
        this.shop_style = shop_style;
    }
}
