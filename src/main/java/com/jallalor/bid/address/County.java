package com.jallalor.bid.address;

import java.io.Serializable;

/**
 * 区县
 */
public class County implements Serializable {

    private String areaname;

    public String getAreaname() {
        return areaname;
    }
}
