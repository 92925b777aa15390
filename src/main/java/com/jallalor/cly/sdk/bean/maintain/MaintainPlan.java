/*
 * Holds one maintenance package: its type code, item count, price and discount, all as Strings.
 */
package com.jallalor.cly.sdk.bean.maintain;

import java.io.Serializable;

/**
 * 保养套餐，type 0 首保 2 小保养 3 大保养
 */
public class MaintainPlan implements Serializable {
    /**
     * Stored as a String, so compare it with equals, for example "2".equals(type), not with ==.
     */
    private String type;
    /**
     * itemCount and discounts have getters only.
     */
    private String itemCount;
    private String price;
    private String discounts;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscounts() {
        return discounts;
    }
}
