/*
 * Holds the download details for one vehicle's diagnostic program: vehicle and version numbers, a
 * client path, a version path and a cipher code.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 车型诊断程序的下载信息
 */
public class VehicleDownloadInfo {
    /**
     * Each entry carries its own result code, separate from the batch code in VehicleDownloadBean.
     */
    private String resultcode;
    private String vehiclenum;
    private String versionnum;
    private String clientpath;
    private String versionpath;
    private String ciphercode;

    public String getResultcode() {
        return resultcode;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public String getClientpath() {
        return clientpath;
    }

    public String getVersionpath() {
        return versionpath;
    }

    public String getCiphercode() {
        return ciphercode;
    }
}
