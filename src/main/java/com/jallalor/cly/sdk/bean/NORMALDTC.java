package com.jallalor.cly.sdk.bean;

/**
 * 正常系统
 */
public class NORMALDTC {
    private String ID;
    private String SYSTEM_NAME;
    private String DTCS;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    public void setSYSTEM_NAME(String SYSTEM_NAME) {
        this.SYSTEM_NAME = SYSTEM_NAME;
    }

    public String getDTCS() {
        return DTCS;
    }

    public void setDTCS(String DTCS) {
        this.DTCS = DTCS;
    }
}
