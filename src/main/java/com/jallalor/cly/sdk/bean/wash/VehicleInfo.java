/*
 * Holds the vehicle shown in both wash and paint orders: image, vehicleNum, modelNum, vehicleType
 * and mileage. All five are strings with getters and setters.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

/**
 * 订单中的车辆信息
 */
public class VehicleInfo implements Serializable {
    private String image;
    private String vehicleNum;
    private String modelNum;
    private String vehicleType;
    /**
     * Mileage is a String. Parse it before comparing it as a number, and expect null when the
     * server leaves it out.
     */
    private String mileage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
