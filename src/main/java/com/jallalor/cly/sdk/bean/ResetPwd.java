/*
 * Response that adds one NAME field to the inherited result codes and message.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 重置密码的返回，NAME 为用户名
 */
public class ResetPwd extends BaseBean {
    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
