/*
 * Holds a parsed reply for the user's device list: a result code and the bound boxes, using the
 * same VciDevice type as LoginBean.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 用户设备列表的响应
 */
public class MyDeviceBeen {
    private String resultcode;
    private List<VciDevice> vcilist;

    public String getResultcode() {
        return resultcode;
    }

    public List<VciDevice> getVcilist() {
        return vcilist;
    }
}
