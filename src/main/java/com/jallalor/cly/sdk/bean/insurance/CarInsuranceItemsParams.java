/*
 * Request-side item for an insurance submission: item id, item name, chosen property value and an
 * int type, all with setters. Unlike the response beans it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 投保时提交的保险项目
 */
public class CarInsuranceItemsParams implements Serializable {
    private String itemId;
    private String itemName;
    private String property;
    /**
     * Raw int, 0 until set; this class defines no allowed values.
     */
    private int type;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
