/*
 * Holds a single SERIES string on top of BaseBean, with a plain getter and setter.
 */
package com.jallalor.cly.sdk.bean;

/**
 * <pre>
 * 车系
 * </pre>
 */

public class Sertes extends BaseBean{
    private String SERIES;

    public String getSERIES() {
        return SERIES;
    }

    public void setSERIES(String SERIES) {
        this.SERIES = SERIES;
    }
}
