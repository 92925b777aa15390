/*
 * Read-only device status response: result text and a list of untyped entries.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 查询设备状态的响应
 */
public class GetDeviceStatusBean {
    private String result;
    private List<Object> list;

    public String getResult() {
        return result;
    }

    public List<Object> getList() {
        return list;
    }
}
