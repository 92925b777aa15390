/*
 * Holds the state of one scanned system as a state code plus a description, filled through
 * setters.
 */
package com.jallalor.mds.sdk.model.scan;

/**
 * 系统状态
 */
public class ScanSystemStateBean {
    private String systemStateCode;
    private String desc;

    public void setSystemStateCode(String systemStateCode) {
        this.systemStateCode = systemStateCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
