/*
 * Holds one maintenance shop in a list: id, company, address, category, two level fields, count,
 * distance, rating, fans_age, header image, scheme number, scope and its list of MaintainPlan
 * packages. Every field except simpleUpkeepInfos is a String. Serialization works for the whole
 * object because MaintainPlan is Serializable too. It is the element type of
 * CarParentMaintainShops' data list.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.maintain.MaintainPlan;

import java.io.Serializable;
import java.util.List;

/**
 * 保养商家
 */
public class CarChildMaintainShops implements Serializable {
    private String id;
    private String company;
    private String address;
    private String category;
    private String level;
    private String shop_level;
    private String count;
    /**
     * distance and evaluate_level are text, and as strings "10" sorts before "9", so parse them
     * before sorting.
     */
    private String distance;
    private String evaluate_level;
    private String fans_age;
    private String header_image;
    private String schemeNumber;
    private String scope;
    /**
     * Has a getter only, which returns the stored list itself, or null when it is absent; each
     * MaintainPlan's type field tells the packages apart.
     */
    private List<MaintainPlan> simpleUpkeepInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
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

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public List<MaintainPlan> getSimpleUpkeepInfos() {
        return simpleUpkeepInfos;
    }
}
