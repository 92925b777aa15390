/*
 * Device firmware screen: supplies an Activity and a progress Dialog; receives a result code,
 * version and BinInfo list, or a log-in-again request.
 */
package com.jallalor.mds.sdk.view;

import android.app.Activity;
import android.app.Dialog;

import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.util.List;

/**
 * 获取设备固件信息的界面
 */
public interface IGetNetDeviceDataView {
    Activity getActivity();

    Dialog getHttpRequestProgress();

    void getNetDeviceDataResult(String resultCode, String version, List<BinInfo> binInfos);

    void loginAgain();
}
