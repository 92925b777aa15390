/*
 * Holds one maintenance item: id and name; material name, quantity and prices; labour-hour prices;
 * and total prices, each price with an original price beside it. It also carries two flags, select
 * and expand. Price fields are Strings, and totalPrice is stored, not derived from the other
 * prices. Lists of these appear in MaintianShopsDetailParent and OrderFormListResponseChild.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;

/**
 * 保养项目
 */
public class MaintianProjectDetail implements Serializable {
    private String id;
    private String name;
    private String materialName;
    private String materialNum;
    /**
     * materialPrice through totalPrice have getters only, except totalOriginalPrice, which also
     * has a setter.
     */
    private String materialPrice;
    private String materialOriginalPrice;
    private String hourPrice;
    private String hourOriginalPrice;
    private String totalPrice;
    private String totalOriginalPrice;
    /**
     * select and expand default to false and can be changed through their setters, so they can
     * hold local selection and expanded state without touching the other fields.
     */
    private boolean select;
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }

    public String getMaterialOriginalPrice() {
        return materialOriginalPrice;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public String getHourOriginalPrice() {
        return hourOriginalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(String totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
