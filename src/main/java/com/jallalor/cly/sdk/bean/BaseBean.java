/*
 * Base of the response beans: two separate result-code fields plus a message, from which it
 * derives a success check and a fallback text.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.constants.Constants;

import java.io.Serializable;

/**
 * 所有接口返回的基类
 * 车联网服务器返回 RESULT（成功为 1000），服务平台返回 result（成功为 10000）和 message
 */
public class BaseBean implements Serializable {

    private String RESULT;
    private String result;
    private String message;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 服务平台的结果码，即 result
     */
    public String getResult_code() {
        // Reads the same field as getResult; no separate result_code field exists.
        return result;
    }

    /**
     * 服务器没有给出 message 时，按结果码取提示信息
     */
    public String getMessage() {
        // RESULT wins over result as the lookup key; if both are null, null is passed on.
        if (message == null) {
            return ResultCode.getMessage(RESULT != null ? RESULT : result);
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOk() {
        // The constant goes first in each equals, so a null code gives false instead of throwing;
        // either code matching is enough.
        return ResultCode.RESULT_SUCCESS.equals(RESULT) || Constants.RESULT_SUCCESS_MAINTAIN.equals(result);
    }
}
