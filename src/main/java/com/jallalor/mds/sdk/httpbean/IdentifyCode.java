/*
 * Holds the reply to a verification code request, keeping only its result code.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 获取验证码的响应
 */
public class IdentifyCode {
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }
}
