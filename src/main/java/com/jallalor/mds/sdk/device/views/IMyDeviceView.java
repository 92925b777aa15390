/*
 * View contract for the device list: it supplies the Activity and receives the fetched list, a
 * deleted device, a new default device, or a re-login request.
 */
package com.jallalor.mds.sdk.device.views;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.VciDevice;

import java.util.List;

/**
 * 我的设备界面
 */
public interface IMyDeviceView {
    Activity getActivity();

    void getMyDeviceSuccess(List<VciDevice> vciDevices);

    void delectSuccess(VciDevice vciDevice);

    void setDefaultSuccess(VciDevice vciDevice);

    void loginAgain();
}
