/*
 * Holds one tracking entry of an insurance order: a time and a description, both as text.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 保险订单跟踪
 */
public class InsuranceTrackingBean implements Serializable {
    /**
     * Has a getter but no setter, so outside code can assign it only through reflection.
     */
    private String trackingTime;
    private String description;

    public String getTrackingTime() {
        return trackingTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
