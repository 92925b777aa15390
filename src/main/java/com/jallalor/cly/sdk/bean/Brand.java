/*
 * Wraps a single BRAND string on top of BaseBean, with getter and setter.
 */
package com.jallalor.cly.sdk.bean;

public class Brand extends BaseBean{

    private String BRAND;

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }
}
