package com.jallalor.bid.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份及其下属城市，由 assets 中的 address.txt 解析而来：
 * [{"areaname":"..","cities":[{"areaname":"..","counties":[{"areaname":".."}]}]}]
 */
public class Province implements Serializable {

    private String areaname;
    private ArrayList<City> cities = new ArrayList<City>();

    public String getAreaname() {
        return areaname;
    }

    public ArrayList<City> getCities() {
        return cities;
    }
}
