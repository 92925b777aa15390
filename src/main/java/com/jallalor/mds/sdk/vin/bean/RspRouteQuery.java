/*
 * Route package list response: a data list and a total count extend BaseRsp; data is typed as
 * ArrayList, and totalCount has a setter but no getter.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.ArrayList;

/**
 * 激活路径包列表的响应
 */
public class RspRouteQuery extends BaseRsp {
    private ArrayList<RouteInfo> data;
    private int totalCount;

    public ArrayList<RouteInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RouteInfo> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
