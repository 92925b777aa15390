/*
 * Holds one paint order from the server, read on its own by MetalOrderDetailsResp and in lists by
 * MetalOrderListResp. It combines shop data, timing, prices, painting counts, order and refund
 * states, the vehicle and the chosen items. The item type comes from
 * MetalBusinessDetailsResp.OrderConfirm. Several fields have getters only, so Gson fills them by
 * reflection, and callers cannot set them.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.wash.VehicleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 喷漆订单
 */
public class MetalOrderInfo implements Serializable {
    /**
     * The camelCase orderNum here matches CreateMetalOrderResp, while WashOrderBean uses ordernum.
     */
    private String orderNum;
    private String businessId;
    private String company;
    private String headerImage;
    private String category;
    private String gps;
    private String tel;
    private String shopHours;
    private String checkCode;
    /**
     * createTime is a long, unlike arriveTime, refundTime and WashOrderBean.createTime, which are
     * strings. If the JSON value cannot be read as a number, Gson fails to parse the whole
     * response.
     */
    private long createTime;
    private String arriveTime;
    /**
     * Both prices stay strings. Convert them before comparing or adding them up, since text
     * comparison puts "100" below "20".
     */
    private String price;
    private String originalPrice;
    /**
     * The painting counts are ints, so a missing key gives 0, not null, and cannot be told apart
     * from a real zero.
     */
    private int paintingNum;
    private int metalPaintingNum;
    private int allPainting;
    /**
     * orderState is an int whose values are defined by the server. If the key is absent it reads
     * 0, the same as a real state 0.
     */
    private int orderState;
    /**
     * timeOut has both a getter and a setter and defaults to 0 when the server leaves it out.
     */
    private int timeOut;
    /**
     * refundState and refundTime have getters only. Their values come straight from the JSON.
     */
    private int refundState;
    private String refundTime;
    private String reason;
    /**
     * This is the same VehicleInfo type that WashOrderBean uses, so changes to it affect both
     * order kinds.
     */
    private VehicleInfo vehicleInfo;
    /**
     * The element type is nested in MetalBusinessDetailsResp.OrderConfirm. Changing that class
     * changes how this list is read.
     */
    private List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> metalItems;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPaintingNum() {
        return paintingNum;
    }

    public int getMetalPaintingNum() {
        return metalPaintingNum;
    }

    public int getAllPainting() {
        return allPainting;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getRefundState() {
        return refundState;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getReason() {
        return reason;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> getMetalItems() {
        return metalItems;
    }

    public void setMetalItems(List<MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean> metalItems) {
        this.metalItems = metalItems;
    }
}
