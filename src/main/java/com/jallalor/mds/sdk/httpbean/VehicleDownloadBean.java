/*
 * Holds a batch reply for vehicle diagnostic program downloads: one overall result code plus one
 * VehicleDownloadInfo per vehicle in data.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 批量查询车型诊断程序下载信息的响应
 */
public class VehicleDownloadBean {
    private String resultcode;
    private List<VehicleDownloadInfo> data;

    public String getResultcode() {
        return resultcode;
    }

    public List<VehicleDownloadInfo> getData() {
        return data;
    }
}
