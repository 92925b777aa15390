/*
 * Common response fields of the platform calls, a result code and a message, which the response
 * beans below extend.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 诊断云平台的响应：result 为 "10000" 时成功
 */
public class BaseRsp {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        // Calling equals on the constant makes a null result count as failure instead of throwing.
        return ResultCode.SUCCESS.getResult().equals(result);
    }
}
