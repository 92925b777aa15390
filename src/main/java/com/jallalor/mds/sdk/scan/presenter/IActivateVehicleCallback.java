/*
 * Progress, finish and Bluetooth disconnect carry the ScanResult. Brand and model choice receive
 * the VIN, and model choice also gets a candidate list; errors arrive only as text.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

import java.util.List;

/**
 * 车辆激活与全车扫描的回调
 */
public interface IActivateVehicleCallback {
    void scanProgress(String currentTask, ScanResult scanResult, int progress, int processCount);

    void showScanDialog(UIShowData uiShowData, int nTag);

    void chooseCarBrand(String vin);

    void chooseCarModel(String vin, List<ModelCaptionInfo> modelCaptionInfoList);

    void scanErrorMessage(String errorMsg);

    void scanFinish(ScanResult scanResult);

    void bluetoothDisconnectCallback(String msg, ScanResult scanResult, boolean isSaveDtcToCloud);

    void scanOnPause();
}
