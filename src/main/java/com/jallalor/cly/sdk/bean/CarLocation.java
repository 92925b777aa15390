/*
 * Holds the last position as latitude and longitude strings, with numeric views that do not throw
 * on bad input.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 车辆最后位置
 */
public class CarLocation extends BaseBean {
    private String LATITUDE;
    private String LONGITUDE;

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public double getLatDouble() {
        return parseDouble(LATITUDE);
    }

    public double getLngDouble() {
        return parseDouble(LONGITUDE);
    }

    /**
     * Any failure, including null or text such as "abc", returns 0, so a missing position reads as
     * 0,0 rather than throwing.
     */
    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
