/*
 * Mutable form state for the contact part of a feedback report: province, city, district, street,
 * detail address, phone and an int flag for a home visit, each with a getter and setter, plus
 * clear to reset the whole form.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈：联系信息（地址、电话、是否上门）
 */
public class DiagCommuniteInfo {
    private String province;
    private String city;
    private String district;
    private String street;
    private String detailAddr;
    private String tel;
    /**
     * Kept as an int rather than a boolean; clear sets it back to 0, the same value a new object
     * starts with.
     */
    private int isGoHome;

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

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getIsGoHome() {
        return isGoHome;
    }

    public void setIsGoHome(int isGoHome) {
        this.isGoHome = isGoHome;
    }

    /**
     * Resets every field to its default so the object matches a freshly constructed one and can be
     * filled again for another report.
     */
    public void clear() {
        province = null;
        city = null;
        district = null;
        street = null;
        detailAddr = null;
        tel = null;
        isGoHome = 0;
    }
}
