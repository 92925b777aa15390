/*
 * Keeps the GoldShopsModel list in a field named businessList but exposes it only through getData
 * and setData; it is Serializable as well as a BaseBean.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 过滤查询附近金牌门店的一层返回
 */

public class GoldShopsModelParent extends BaseBean implements Serializable{

    private List<GoldShopsModel> businessList;

    public List<GoldShopsModel> getData() {
        return businessList;
    }

    public void setData(List<GoldShopsModel> data) {
        this.businessList = data;
    }
}
