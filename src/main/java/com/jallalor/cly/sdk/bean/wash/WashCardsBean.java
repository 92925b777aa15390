/*
 * Holds one wash card: id, prices and descriptions from the server, plus a local select flag.
 * vehicleTypeDesc and washTypeDesc have getters only.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

/**
 * 洗车卡
 */
public class WashCardsBean implements Serializable {
    private String id;
    /**
     * Prices are strings, as in the order beans, so convert them before any arithmetic.
     */
    private String price;
    private String originalPrice;
    private String vehicleTypeDesc;
    private String washTypeDesc;
    /**
     * select is the one field here that callers can change. It starts false, and a select key in
     * the JSON would overwrite it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    public String getWashTypeDesc() {
        return washTypeDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
