/*
 * Plain holder for the location sent with a report upload. Province, city, district, street and
 * GPS value are all strings, with no checks or formatting. Fields that are never set stay null.
 */
package com.jallalor.cly.bean;

/**
 * 上传报告时的位置
 */
public class Position {
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Held as one string; the coordinate format is whatever the caller sets.
     */
    private String gps;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
