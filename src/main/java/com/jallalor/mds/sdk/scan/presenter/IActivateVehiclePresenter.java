/*
 * A scan can start with no input, from a brand VIN, from a chosen ModelCaptionInfo, or from an
 * ActivatePathList with a VIN. Clearing codes takes the ActivateInfo list, plus an index when
 * clearing one entry.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.util.List;

/**
 * 车辆激活与全车扫描
 */
public interface IActivateVehiclePresenter {
    void scanVehicleFunctionData();

    void scanChooseCarBrandFunctionData(String brandVin);

    void inputModelNumToStartScanFunction(ModelCaptionInfo modelCaptionInfo);

    void scanFromActivatePathList(ActivatePathList activatePathList, String vin);

    void clearAllDtc(List<ActivateInfo> activateInfoList);

    void clearOneDtc(List<ActivateInfo> activateInfoList, int index);
}
