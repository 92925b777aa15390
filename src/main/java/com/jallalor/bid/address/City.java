package com.jallalor.bid.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市及其下属区县
 */
public class City implements Serializable {

    private String areaname;
    private ArrayList<County> counties = new ArrayList<County>();

    public String getAreaname() {
        return areaname;
    }

    public ArrayList<County> getCounties() {
        return counties;
    }
}
