/*
 * Immutable pair set only by the constructor; both getters return exactly what was passed, null
 * included.
 */
package com.jallalor.mds.sdk.remote.model;

/**
 * 服务器通用响应：结果码和说明
 */
public class ServiceResponse {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ServiceResponse(String result, String message) {
        this.result = result;
        this.message = message;
    }
}
