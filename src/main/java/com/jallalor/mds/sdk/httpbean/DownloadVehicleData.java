/*
 * Adds a download Progress to a vehicle entry: the constructor copies an existing VehicleData into
 * a new object, and progress starts null until setProgress runs.
 */
package com.jallalor.mds.sdk.httpbean;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * 下载列表中的一个车型及其下载进度
 */
public class DownloadVehicleData extends VehicleData {
    private Progress progress;

    /**
     * Copies field by field through getters and setters; any VehicleData field without a line here
     * keeps its default, so a new field needs its own line, and a null v throws
     * NullPointerException at the first getter.
     */
    public DownloadVehicleData(VehicleData v) {
        setVehiclenum(v.getVehiclenum());
        setCn(v.getCn());
        setEn(v.getEn());
        setDesc(v.getDesc());
        setMaxver(v.getMaxver());
        setFilesize(v.getFilesize());
        setSmartormanual(v.getSmartormanual());
        setLifecycle(v.getLifecycle());
        setVehicleid(v.getVehicleid());
        setIsupdate(v.getIsupdate());
        setClientpath(v.getClientpath());
        setVersionpath(v.getVersionpath());
        setCiphercode(v.getCiphercode());
        setVehicleBrand(v.getVehicleBrand());
        setHardwareAppVersion(v.getHardwareAppVersion());
        setIconName(v.getIconName());
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
