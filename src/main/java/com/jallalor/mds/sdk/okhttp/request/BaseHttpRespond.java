/*
 * Read-only code with no setter, so only reflective JSON parsing can fill it.
 */
package com.jallalor.mds.sdk.okhttp.request;

/**
 * 服务器通用响应：只带响应码
 */
public class BaseHttpRespond {
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }
}
