/*
 * Mutable fault code record built field by field through setters; every field starts null, so
 * readers must allow for any value never set, and nothing checks that the fields agree with each
 * other.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

/**
 * 故障码：编号、码、描述、状态、类型
 */
public class Dtc {
    private String id;
    private String faultCode;
    private String description;
    private String status;
    private String type;
    private String strLinkFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStrLinkFile(String strLinkFile) {
        this.strLinkFile = strLinkFile;
    }
}
