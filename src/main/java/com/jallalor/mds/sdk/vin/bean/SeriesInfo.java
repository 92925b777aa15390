/*
 * A series under a brand, holding a display name and a number, both read-only strings.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 品牌下的车系
 */
public class SeriesInfo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
