/*
 * Token service reply; only data has a getter, and resultCode has none.
 */
package com.jallalor.mds.sdk.token;

/**
 * 令牌服务的响应：data 为令牌信息的JSON
 */
public class ServiceResponseBean {
    private String resultCode;
    private String data;

    public String getData() {
        return data;
    }
}
