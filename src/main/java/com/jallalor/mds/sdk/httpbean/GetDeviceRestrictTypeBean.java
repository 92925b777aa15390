/*
 * Read-only restriction type response; data is an untyped Object, so callers must inspect or cast
 * it.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 查询设备限制类型的响应
 */
public class GetDeviceRestrictTypeBean {
    private String result;
    private Object data;

    public String getResult() {
        return result;
    }

    public Object getData() {
        return data;
    }
}
