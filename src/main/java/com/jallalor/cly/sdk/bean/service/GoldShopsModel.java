/*
 * Holds one shop entry as strings plus a list of tag strings. Most accessors use snake_case names
 * over camelCase fields. A few add defaults on read: getEvaluate_level falls back between two
 * star-level fields, and getFraction and getScope replace missing values and store the
 * replacement. getLevelDesc turns the level code into a category label.
 */
package com.jallalor.cly.sdk.bean.service;

import android.text.TextUtils;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：金牌门店/钣金门店
 */

public class GoldShopsModel extends BaseBean implements Serializable{

    private String abbreviation;
    private String brand;
    private String category;
    private String certifiedState;
    private String company;
    private String count;
    /**
     * Primary star level; setEvaluate_level writes only this field, and getEvaluate_level reads it
     * first.
     */
    private String evaluateLevel;// 店铺星级
    /**
     * Second star-level field, read only as a fallback by getEvaluate_level; no method in this
     * class writes it.
     */
    private String evaluate_level;// 店铺星级
    private String fansAge;
    private String fraction;//评分
    private String gps;
    private String headerImage;
    private String id;
    private String level;
    private String repairMode;
    private String scope;
    private String shopHours;//营业时间
    private String shopLevel;//门店等级
    private String tel;
    private String distance;//距离
    private String address;//位置
    private String appointment_time;//预约到店时间
    /**
     * Exposed under the names getListShopsIcon and setListShopsIcon rather than shopStyle.
     */
    private List<String> shopStyle;//门店标签


    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }



    public List<String> getListShopsIcon() {
        return shopStyle;
    }

    public void setListShopsIcon(List<String> listShopsIcon) {
        this.shopStyle = listShopsIcon;
    }

    public GoldShopsModel(){

    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Accessor names use snake_case, such as certified_state, while the field is camelCase
     * certifiedState; the same holds for fans_age, header_image, repair_mode, shop_hours and
     * shop_level.
     */
    public String getCertified_state() {
        return certifiedState;
    }

    public void setCertified_state(String certified_state) {
        this.certifiedState = certified_state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    public String getEvaluate_level() {
        // TextUtils.isEmpty treats null and "" alike. With evaluateLevel empty and evaluate_level
        // "4" this returns "4" without storing it. With both empty it writes "0" into
        // evaluateLevel, so later calls return "0" until setEvaluate_level replaces it.
        if(TextUtils.isEmpty(evaluateLevel)){
            if(!TextUtils.isEmpty(evaluate_level)){
                return evaluate_level;
            }else{
                return evaluateLevel="0";
            }
        }
        return evaluateLevel;
    }

    public void setEvaluate_level(String evaluate_level) {
        this.evaluateLevel = evaluate_level;
    }

    public String getFans_age() {
        return fansAge;
    }

    public void setFans_age(String fans_age) {
        this.fansAge = fans_age;
    }

    public String getFraction() {
        if(TextUtils.isEmpty(fraction)){
            // Reading has a side effect: a null or empty fraction is overwritten with "0", so the
            // field keeps "0" after the first call.
            fraction="0";
        }
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }


    public String getHeader_image() {
        return headerImage;
    }

    public void setHeader_image(String header_image) {
        this.headerImage = header_image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRepair_mode() {
        return repairMode;
    }

    public void setRepair_mode(String repair_mode) {
        this.repairMode = repair_mode;
    }

    public String getScope() {
        // Only null is replaced with "", and that replacement is stored in the field; an empty
        // string is returned unchanged.
        if(scope ==null){
            scope="";
        }
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getShop_hours() {
        return shopHours;
    }

    public void setShop_hours(String shop_hours) {
        this.shopHours = shop_hours;
    }

    public String getShop_level() {
        return shopLevel;
    }

    public void setShop_level(String shop_level) {
        this.shopLevel = shop_level;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevelDesc(){
        // Maps level "0", "1" and "2" to 一类, 二类 and 三类. A null level becomes "" and, like any
        // other unlisted value such as "5", falls to the default 一类, the same label as "0".
        String str=level==null?"":level+"";
        switch (str){
            case "0":
                str="一类";
                break;
            case "1":
                str="二类";
                break;
            case "2":
                str="三类";
                break;
            default:
                str="一类";
                break;
        }
        return str;
    }
}
