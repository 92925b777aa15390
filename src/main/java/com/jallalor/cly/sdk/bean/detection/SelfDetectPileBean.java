/*
 * One detection pile described by strings (sn, agency, address, distance, gps) plus an int
 * collection. All of them have setters except agency.
 */
package com.jallalor.cly.sdk.bean.detection;

import java.io.Serializable;

/**
 * 自助检测桩
 */
public class SelfDetectPileBean implements Serializable {
    private String sn;
    private String agency;
    private String address;
    /**
     * Kept as text; nothing here parses it or attaches a unit.
     */
    private String distance;
    /**
     * A single string, not split into latitude and longitude the way CarLocation is.
     */
    private String gps;
    /**
     * An int, so it reads 0 until set.
     */
    private int collection;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAgency() {
        return agency;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
