/*
 * Holds one car-wash order, read on its own by GetOrderResponse and in lists by
 * WashOrderListResponse. Its shop, price, state, refund and vehicle fields match MetalOrderInfo,
 * with three differences. The number field is ordernum in lower case, createTime is a String, and
 * it lists wash cards, not paint items.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单
 */
public class WashOrderBean implements Serializable {
    /**
     * The lower-case ordernum differs from the orderNum of MetalOrderInfo and
     * WashOrderCreateResponse. The JSON key must match this spelling, and there is no setter.
     */
    private String ordernum;
    private String businessId;
    private String company;
    private String headerImage;
    private String category;
    private String gps;
    private String tel;
    private String checkCode;
    /**
     * createTime is a String here but a long in MetalOrderInfo, so time handling differs between
     * the two order types.
     */
    private String createTime;
    private String arriveTime;
    private String price;
    private String originalPrice;
    /**
     * orderState and refundState are ints, so absent keys read as 0, the same as a real state 0.
     */
    private int orderState;
    private int refundState;
    private String refundTime;
    private String reason;
    private VehicleInfo vehicleInfo;
    /**
     * These are the cards on this order, using the WashCardsBean type of the card offer. The list
     * has a getter only and is null if the JSON omits it.
     */
    private List<WashCardsBean> carwashCard;

    public String getOrdernum() {
        return ordernum;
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

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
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

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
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

    public List<WashCardsBean> getCarwashCard() {
        return carwashCard;
    }
}
