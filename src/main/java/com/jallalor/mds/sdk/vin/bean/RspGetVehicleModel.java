/*
 * Adds the list of series of a brand to the result code and message of BaseRsp.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;

/**
 * 品牌车系列表的响应
 */
public class RspGetVehicleModel extends BaseRsp {
    private List<SeriesInfo> data;

    public List<SeriesInfo> getData() {
        return data;
    }
}
