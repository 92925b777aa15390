/*
 * Holds the response to a phone login or binding request. Besides the base fields, it carries
 * data, key, sequence and USERINFO as strings and parameter as a LoginInfo object. Only data and
 * key have setters.
 */
package com.jallalor.cly.sdk.bean.sign;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.LoginInfo;

/**
 * 手机号登录、绑定的返回，parameter 为用户信息
 */
public class LoginPhoneInfo extends BaseBean {
    private String data;
    private String key;
    private String sequence;
    /**
     * The upper-case name must match the JSON key exactly for Gson's default mapping to fill it.
     */
    private String USERINFO;
    private LoginInfo parameter;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSequence() {
        return sequence;
    }

    public String getUSERINFO() {
        return USERINFO;
    }

    public LoginInfo getParameter() {
        return parameter;
    }
}
