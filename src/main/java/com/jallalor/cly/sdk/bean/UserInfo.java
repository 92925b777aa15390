/*
 * Response with name, gender, phone and address strings. Only NAME can be set here; the other
 * three are read-only in this class.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 用户信息
 */
public class UserInfo extends BaseBean {
    private String NAME;
    private String GENDER;
    private String PHONE;
    private String ADDRESS;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }
}
