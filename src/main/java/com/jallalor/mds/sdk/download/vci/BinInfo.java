/*
 * Plain mutable record describing one firmware file: its kind, its name, where to download it,
 * which SDK, App and PCB versions it carries, a description and its length. Every String field
 * starts null and fileLength starts at 0 until its setter runs, and no check ties the fields to
 * one another, so callers must fill the ones they later read. Getter and setter names keep the
 * capital spellings of the fields, e.g. getBINType and getSDKBINVer.
 */
package com.jallalor.mds.sdk.download.vci;

/**
 * 设备固件文件（SDK.bin / App.bin）的信息
 */
public class BinInfo {
    private String BINType;
    private String fileName;
    private String URLVer;
    private String downloadurl;
    private String SDKBINVer;
    private String APPBINVer;
    private String PCBVer;
    private String description;
    /**
     * A long rather than an int so file sizes above 2147483647 bytes still fit.
     */
    private long fileLength;

    public String getBINType() {
        return BINType;
    }

    public void setBINType(String BINType) {
        this.BINType = BINType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getURLVer() {
        return URLVer;
    }

    public void setURLVer(String URLVer) {
        this.URLVer = URLVer;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getSDKBINVer() {
        return SDKBINVer;
    }

    public void setSDKBINVer(String SDKBINVer) {
        this.SDKBINVer = SDKBINVer;
    }

    public String getAPPBINVer() {
        return APPBINVer;
    }

    public void setAPPBINVer(String APPBINVer) {
        this.APPBINVer = APPBINVer;
    }

    public String getPCBVer() {
        return PCBVer;
    }

    public void setPCBVer(String PCBVer) {
        this.PCBVer = PCBVer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
