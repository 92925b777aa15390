/*
 * Holds a scan upload record: a time stamp, brand, client and county ids, the VIN and one
 * ScanResultBean per system. Callers fill it through setters, and nothing here reads the fields
 * back.
 */
package com.jallalor.mds.sdk.model.scan;

import java.util.List;

/**
 * 扫描结果（上传格式）：时间、品牌、客户、VIN和各系统结果
 */
public class ScanBean {
    /**
     * The time stamp is a String, so its format is whatever the caller sets.
     */
    private String timeStamp;
    private String brand;
    private String clientId;
    private String countyId;
    private String vin;
    private List<ScanResultBean> scanResultBeenList;

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setScanResultBeenList(List<ScanResultBean> scanResultBeenList) {
        this.scanResultBeenList = scanResultBeenList;
    }
}
