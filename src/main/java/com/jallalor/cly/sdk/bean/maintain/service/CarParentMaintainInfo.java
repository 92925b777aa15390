/*
 * Wraps the current vehicle's info as a single CarChildMaintainInfo data field on BaseBean, null
 * until set.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 用户当前车辆的信息
 */
public class CarParentMaintainInfo extends BaseBean {
    private CarChildMaintainInfo data;

    public CarChildMaintainInfo getData() {
        return data;
    }

    public void setData(CarChildMaintainInfo data) {
        this.data = data;
    }
}
