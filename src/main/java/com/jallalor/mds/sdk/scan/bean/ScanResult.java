/*
 * Mutable scan record filled through setters. startTime and gps have no getters, so they are read
 * only through reflective serialisation. The two count methods derive summary numbers from
 * activateInfoList and treat a null list as empty.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

/**
 * 一次全车扫描的结果：车辆、各系统的激活信息（含故障码）和用时
 */
public class ScanResult {
    private String vinCode;
    private String vehicleName;
    private String vehicleNum;
    private long startTime;
    private long duration;
    private String gps;
    private List<ActivateInfo> activateInfoList;

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public List<ActivateInfo> getActivateInfoList() {
        return activateInfoList;
    }

    public void setActivateInfoList(List<ActivateInfo> activateInfoList) {
        this.activateInfoList = activateInfoList;
    }

    /**
     * 扫描到的系统数
     */
    public int getTotalSystemCount() {
        return activateInfoList == null ? 0 : activateInfoList.size();
    }

    /**
     * 有故障码的系统数
     */
    public int getErrorSystemCount() {
        int count = 0;
        if (activateInfoList != null) {
            for (ActivateInfo activateInfo : activateInfoList) {
                List<DtcInfo> dtcInfoList = activateInfo.getDtcInfoList();
                // A system with a null code list counts as fault-free.
                if (dtcInfoList == null) {
                    continue;
                }
                // Counts systems, not codes: the break stops at the first DtcInfo with a non-empty
                // code list, so each system adds at most 1. Take three systems: one with two
                // DtcInfo entries holding codes, one whose only DtcInfo has an empty list, and one
                // with a null list. The count is 1.
                for (DtcInfo dtcInfo : dtcInfoList) {
                    if (dtcInfo.getDtcIdCodeList() != null && dtcInfo.getDtcIdCodeList().size() > 0) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }
}
