/*
 * Holds a parsed vehicle list reply: a result code, an md5 to compare with the local copy, and the
 * VehicleData entries in content.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 服务器车型列表的响应；md5 与本地相同时无新内容
 */
public class NetVehicleDataBean {
    private String resultcode;
    private String md5;
    private List<VehicleData> content;

    public String getResultcode() {
        return resultcode;
    }

    public String getMd5() {
        return md5;
    }

    public List<VehicleData> getContent() {
        return content;
    }
}
