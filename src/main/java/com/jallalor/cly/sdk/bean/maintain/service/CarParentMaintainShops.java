/*
 * Holds a list of CarChildMaintainShops as its data field on BaseBean; the getter and setter pass
 * the list reference through rather than a copy.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CarParentMaintainShops extends BaseBean {
    private List<CarChildMaintainShops> data;

    public List<CarChildMaintainShops> getData() {
        return data;
    }

    public void setData(List<CarChildMaintainShops> data) {
        this.data = data;
    }
}
