/*
 * Write-only: it has setters but no getters, so its fields are read only through reflection such
 * as JSON serialisation, and the map is kept by reference.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.Map;

/**
 * 诊断统计：总次数、各车型次数、用时、位置
 */
public class StateUploadInfo {
    private int totalCount;
    private Map<String, Integer> vehicleCount;
    private long duration;
    private String gps;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVehicleCount(Map<String, Integer> vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
