/*
 * Holds a name and number pair, shared by the brand, series and model list responses. number has
 * no setter and comes only from the JSON.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import java.io.Serializable;

/**
 * 车系或车型
 */
public class ChildResponse implements Serializable {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }
}
