/*
 * One ECU flashing entry from VCICfg: type, section, address and file type, all strings written
 * through setters only.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * VCICfg 中的 ECU 刷写项（brush_write_ecu）
 */
public class BrushAndWriteEcuInfo {
    private String type;
    private String section;
    private String address;
    private String fileType;

    public void setType(String type) {
        this.type = type;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
