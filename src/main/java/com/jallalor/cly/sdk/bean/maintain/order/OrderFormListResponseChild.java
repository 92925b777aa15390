/*
 * Holds one maintenance order: ids and numbers, state, a timeout, creation and arrival times,
 * current and original price, a knot code, a reason, refund state and time, vehicle info, the shop
 * as OrderFormShopsInfoResponseChild, and the ordered items as MaintianProjectDetail. It is the
 * element type of OrderFormListResponseParent's list. It implements Serializable, which works only
 * because both nested types are serializable too.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 保养订单
 */
public class OrderFormListResponseChild implements Serializable {
    private String id;
    private String orderNum;
    private String businessId;
    private String schemeNumber;
    /**
     * state is a String, so compare it with equals; refundState follows the same rule.
     */
    private String state;
    /**
     * The only int field; an unset value reads as 0.
     */
    private int timeOut;
    private String createTime;
    /**
     * arriveTime, knotCode, reason, refundState and refundTime have getters only.
     */
    private String arriveTime;
    private String price;
    private String originalPrice;
    private String knotCode;
    private String reason;
    private String refundState;
    private String refundTime;
    private String vehicleInfo;
    private OrderFormShopsInfoResponseChild businessInfo;
    /**
     * getDetails returns the stored list itself, so changes through it alter this order's item
     * list.
     */
    private List<MaintianProjectDetail> details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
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

    public String getKnotCode() {
        return knotCode;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundState() {
        return refundState;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public OrderFormShopsInfoResponseChild getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(OrderFormShopsInfoResponseChild businessInfo) {
        this.businessInfo = businessInfo;
    }

    public List<MaintianProjectDetail> getDetails() {
        return details;
    }
}
