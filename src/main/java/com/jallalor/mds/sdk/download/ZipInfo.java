/*
 * Serializable holder for one vehicle-brand zip download: the vehicle id, version strings, the
 * ifBuy value, Zipname, ZipScret, two URL fields, target and save paths, and the isNewDownLoad and
 * isRelease flags. Callers fill it through the setters and read it back through the getters. No
 * method checks or derives anything, so each value is exactly what was last set: null for an unset
 * string and false for an unset flag.
 */
package com.jallalor.mds.sdk.download;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class shape. Adding,
 * removing or renaming fields therefore stops earlier serialized instances from being read back.
 */
public class ZipInfo implements Serializable {
    String vehicleId;
    String menuVersion;//车型文件版本
    String brandVersion;//品牌版本
    String ifBuy;
    String Zipname;
    String ZipScret;
    /**
     * DownLoadZipUrl and DownloadUrl are separate fields with separate accessors, so setting one
     * leaves the other untouched.
     */
    String DownLoadZipUrl;

    String DownloadUrl;
    String Targetpath;

    boolean isNewDownLoad;//下载过程中，是否发现有新版本了
    String fileSavePath;//对应品牌车型的文件保存路径.
    boolean isRelease;

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setIsRelease(boolean isRelease) {
        this.isRelease = isRelease;
    }

    /**
     * Writes the same isNewDownLoad field as setNewDownLoad below, so the two setters are
     * interchangeable.
     */
    public void setIsNewDownLoad(boolean isNewDownLoad) {
        this.isNewDownLoad = isNewDownLoad;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public boolean isNewDownLoad() {
        return isNewDownLoad;
    }

    public void setNewDownLoad(boolean newDownLoad) {
        isNewDownLoad = newDownLoad;
    }

    public String getBrandVersion() {
        return brandVersion;
    }

    public void setBrandVersion(String brandVersion) {
        this.brandVersion = brandVersion;
    }

    public String getIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(String ifBuy) {
        this.ifBuy = ifBuy;
    }

    public String getDownLoadZipUrl() {
        return DownLoadZipUrl;
    }

    public void setDownLoadZipUrl(String downLoadZipUrl) {
        DownLoadZipUrl = downLoadZipUrl;
    }

    public String getZipScret() {
        return ZipScret;
    }

    public void setZipScret(String zipScret) {
        ZipScret = zipScret;
    }

    public String getZipname() {
        return Zipname;
    }

    public void setZipname(String zipname) {
        Zipname = zipname;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getTargetpath() {
        return Targetpath;
    }

    public void setTargetpath(String targetpath) {
        Targetpath = targetpath;
    }
    public String getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }
}
