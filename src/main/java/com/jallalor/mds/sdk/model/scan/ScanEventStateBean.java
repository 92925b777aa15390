/*
 * Holds the scan event state of one system, a state code and its description, which can only be
 * set.
 */
package com.jallalor.mds.sdk.model.scan;

/**
 * 系统扫描事件状态
 */
public class ScanEventStateBean {
    private String stateCode;
    private String desc;

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
