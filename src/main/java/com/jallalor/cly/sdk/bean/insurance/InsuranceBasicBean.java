/*
 * Holds basic insurance application data: city, vehicle, phone, car details, insurer, chosen
 * items, a description and two driving-licence images as Base64 text. All seventeen fields are
 * Strings, each with a getter and a setter, so every value, prices and dates included, is kept as
 * text and must be parsed by the caller before use. Any field that was never set is null. The
 * class is Serializable, and since String is serializable, the whole bean can be written as is.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 投保基本信息
 */
public class InsuranceBasicBean implements Serializable {
    /**
     * cityId and cityName are independent fields, and nothing here keeps them consistent, so
     * setting one leaves the other unchanged.
     */
    private String cityId;
    private String cityName;
    private String vehicleName;
    private String vehicleModel;
    private String phoneNum;
    /**
     * The price is held as a String, so parse it, for example with BigDecimal, before any
     * arithmetic, and expect null when it is unset.
     */
    private String carPrice;
    private String carFrameNo;
    /**
     * The field name begins with get, so its accessors are getGetCarTime and setGetCarTime, and
     * bean tools that derive names from accessors see a property called getCarTime.
     */
    private String getCarTime;
    private String carNumName;
    private String carPeopleName;
    /**
     * The date is kept as text in whatever form it was given, and nothing here parses or validates
     * it.
     */
    private String carRegisterDate;
    private String insuranceCompanyName;
    private String insuranceCompanyNum;
    /**
     * Stored as one String, and the bean imposes no format on it.
     */
    private String insuranceItems;
    private String insuranceDesc;
    /**
     * Base64 text of an image, held in memory and serialized with the rest of the bean. Base64
     * grows the byte count by a third: for example, a 300 KB image becomes about 400 KB of text.
     */
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarFrameNo() {
        return carFrameNo;
    }

    public void setCarFrameNo(String carFrameNo) {
        this.carFrameNo = carFrameNo;
    }

    public String getGetCarTime() {
        return getCarTime;
    }

    public void setGetCarTime(String getCarTime) {
        this.getCarTime = getCarTime;
    }

    public String getCarNumName() {
        return carNumName;
    }

    public void setCarNumName(String carNumName) {
        this.carNumName = carNumName;
    }

    public String getCarPeopleName() {
        return carPeopleName;
    }

    public void setCarPeopleName(String carPeopleName) {
        this.carPeopleName = carPeopleName;
    }

    public String getCarRegisterDate() {
        return carRegisterDate;
    }

    public void setCarRegisterDate(String carRegisterDate) {
        this.carRegisterDate = carRegisterDate;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceCompanyNum() {
        return insuranceCompanyNum;
    }

    public void setInsuranceCompanyNum(String insuranceCompanyNum) {
        this.insuranceCompanyNum = insuranceCompanyNum;
    }

    public String getInsuranceItems() {
        return insuranceItems;
    }

    public void setInsuranceItems(String insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public String getImgDrivingLicenseFrontBase64() {
        return imgDrivingLicenseFrontBase64;
    }

    public void setImgDrivingLicenseFrontBase64(String imgDrivingLicenseFrontBase64) {
        this.imgDrivingLicenseFrontBase64 = imgDrivingLicenseFrontBase64;
    }

    public String getImgDrivingLicenseBackBase64() {
        return imgDrivingLicenseBackBase64;
    }

    public void setImgDrivingLicenseBackBase64(String imgDrivingLicenseBackBase64) {
        this.imgDrivingLicenseBackBase64 = imgDrivingLicenseBackBase64;
    }
}
