/*
 * Holds one vehicle's details for the maintenance service and derives display values from them.
 * getModelIconUrl builds an image query from the first three characters of modelNum. toVehicleInfo
 * copies the vehicle number, model code, model name, mileage and that image address into a
 * VehicleInfo and returns it as JSON text. getBrand, getSeries and getModel each split modelName
 * on hyphens and pick one segment. None of the derived methods change state, so they can be called
 * in any order after the setters.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.Serializable;

/**
 * 类名称：汽车配置信息<br>
 * 类描述：
 */
public class CarChildMaintainInfo extends BaseBean implements Serializable {
    /**
     *车辆唯一ID
     */
    private String id;
    /**
     *用户名称
     */
    private String username;
    
    /**
     *车型
     */
    private String modelName;
    
    /**
     *code
     */
    private String modelNum;
    
    /**
     *车牌号
     */
    private String vehicleNum;
    
    /**
     * 当前公里数，选填
     */
    private String mileage;
    
    /**
     * 购车时间，选填
     */
    private String buyingTime;

    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getModelName() {
        return modelName;
    }
    
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
    
    public String getModelNum() {
        return modelNum;
    }
    
    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }
    
    public String getVehicleNum() {
        return vehicleNum;
    }
    
    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
    
    public String getMileage() {
        return mileage;
    }
    
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    
    public String getBuyingTime() {
        return buyingTime;
    }
    
    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    /**
     * Returns an empty string when modelNum is null or shorter than three characters; otherwise
     * the query ends with the first three characters, so a code such as "ABC123" ends the address
     * with number=ABC.
     */
    public String getModelIconUrl(){
        String iconUrl = "";
        if (getModelNum()!=null &&getModelNum().length()>=3){
            String num = getModelNum().substring(0,3);
            iconUrl = "http://api.vendor.example/v1/?method=ims.vehicle.brand.image.get"
                +"&number="
                +num;
        }
        return iconUrl;
    }

    /**
     * id, username and buyingTime are not copied, and the image is empty text whenever
     * getModelIconUrl cannot build an address.
     */
    public String toVehicleInfo(){
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setImage(getModelIconUrl());
        vehicleInfo.setVehicleNum(getVehicleNum());
        vehicleInfo.setModelNum(getModelNum());
        vehicleInfo.setVehicleType(getModelName());
        vehicleInfo.setMileage(getMileage());
        return GsonUtils.toJsonStr(vehicleInfo);
    }

    /**
     * Segments come from splitting modelName on a hyphen, so "A-B-C" gives brand "A", series "B"
     * and model "C", while "A" alone gives only a brand; a null modelName or a missing segment
     * yields an empty string.
     */
    public String getBrand(){
        if(modelName!=null) {
            String[] carVehicle = modelName.split("-");
            if (carVehicle.length >= 1) {
                return carVehicle[0];
            }
        }
        return "";
    }
    public String getSeries(){
        if(modelName!=null){
            String[] carVehicle = modelName.split("-");
            if (carVehicle.length >= 2){
                return carVehicle[1];
            }
        }
        return "";
    }
    public String getModel(){
        if(modelName!=null){
            String[] carVehicle = modelName.split("-");
            if (carVehicle.length >= 3){
                return carVehicle[2];
            }
        }
        return "";
    }

}
