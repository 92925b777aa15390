/*
 * Holds a parsed reply for device function permissions: a result string and an untyped list whose
 * elements stay plain Object.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 查询设备功能权限的响应
 */
public class GetVciFunctionPowersBean {
    private String result;
    private List<Object> list;

    public String getResult() {
        return result;
    }

    public List<Object> getList() {
        return list;
    }
}
