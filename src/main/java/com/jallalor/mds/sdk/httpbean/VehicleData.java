/*
 * Carries one vehicle entry's descriptive and download-related values as a serializable bean with
 * one getter and setter per field and no validation, so any value, including a null string, is
 * stored as given. lifecycle starts at 1, while vehicleid and the other numeric fields start at 0
 * until set. toString reports a fixed subset of the fields, and clone yields an independent
 * shallow copy.
 */
package com.jallalor.mds.sdk.httpbean;

import java.io.Serializable;

public class VehicleData implements Serializable, Cloneable {

    /** 车型名称 **/
    private String cn;
    /** 描述 **/
    private String desc;
    /** 版本 **/
    private String maxver;
    /** 文件大小 **/
    private long filesize;
    /** 干包或湿包 **/
    private int smartormanual;
    /** 生命周期 **/
    private int lifecycle = 1;
    /** 车型id **/
    private int vehicleid = 0;


    /**
     * An int with no meaning enforced here; callers decide what each number stands for.
     */
    private int isupdate;

    private String clientpath;

    private String versionpath;

    private String ciphercode;
    /** 车型型号 */
    private String vehiclenum;

    private String hardwareAppVersion;

    private String en;

    private String vehicleBrand;

    /**
     * 首字母大写
     */
    private String sortLetter;

    /**
     * countUpLoad and countNewLoad are separate counters that this class only stores; nothing
     * keeps them in step with each other or with isupdate.
     */
    private int countUpLoad;

    private int countNewLoad;

    private String iconName;

    public int getCountNewLoad() {
        return countNewLoad;
    }

    public void setCountNewLoad(int countNewLoad) {
        this.countNewLoad = countNewLoad;
    }

    public int getCountUpLoad() {
        return countUpLoad;
    }

    public void setCountUpLoad(int countUpLoad) {
        this.countUpLoad = countUpLoad;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public int getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(int vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getMaxver() {
        return maxver;
    }

    public void setMaxver(String maxver) {
        this.maxver = maxver;
    }

    public long getFilesize() {
        return filesize;
    }

    /**
     * filesize is a long, so a size beyond the int range, such as 3,000,000,000, is kept without
     * overflow.
     */
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public int getSmartormanual() {
        return smartormanual;
    }

    public void setSmartormanual(int smartormanual) {
        this.smartormanual = smartormanual;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getHardwareAppVersion() {
        return hardwareAppVersion;
    }

    public void setHardwareAppVersion(String hardwareAppVersion) {
        this.hardwareAppVersion = hardwareAppVersion;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getClientpath() {
        return clientpath;
    }

    public void setClientpath(String clientpath) {
        this.clientpath = clientpath;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public String getCiphercode() {
        return ciphercode;
    }

    public void setCiphercode(String ciphercode) {
        this.ciphercode = ciphercode;
    }

    public String getVersionpath() {
        return versionpath;
    }

    public void setVersionpath(String versionpath) {
        this.versionpath = versionpath;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Prints only clientpath, maxver, smartormanual, vehicleBrand and cn; a null string field
     * prints as the text null, and no other field appears, so two different entries can print the
     * same.
     */
    @Override
    public String toString() {
        return "clientpath:" + clientpath + ", maxver:" + maxver + ", smartormanual:" + smartormanual + ", vehicleBrand:" + vehicleBrand + ", cn:" + cn;
    }

    /**
     * Object.clone copies every field as it stands; since the fields are only primitives and
     * immutable Strings, changing the copy through its setters never alters the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        // The class implements Cloneable, so super.clone does not throw here; if it did, the stack
        // trace would be printed and null returned, so a caller casting the result would get null.
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
