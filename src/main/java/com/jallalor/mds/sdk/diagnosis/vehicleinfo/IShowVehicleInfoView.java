/*
 * Single callback receiving vehicle information entries as untyped Objects for display.
 */
package com.jallalor.mds.sdk.diagnosis.vehicleinfo;

import java.util.List;

/**
 * 车辆信息界面
 */
public interface IShowVehicleInfoView {
    void showVehcleInfo(List<Object> vehicleInfos);
}
