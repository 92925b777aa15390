/*
 * Read-only bind response holding only the result text.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 绑定设备的响应
 */
public class BindDeviceBean {
    private String result;

    public String getResult() {
        return result;
    }
}
