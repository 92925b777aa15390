/*
 * View contract for adding a device: it supplies the Activity, master status, serial and pair code
 * as inputs, and receives success with the device list, failure, or a request to log in again.
 */
package com.jallalor.mds.sdk.device.views;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.VciDevice;

import java.util.List;

/**
 * 添加设备界面
 */
public interface IAddDeviceView {
    Activity getActivity();

    int getAddVciMastorStatus();

    String getAddVciSn();

    String getAddVciPairCode();

    void addSuccess(List<VciDevice> vciDevices);

    void addFailed();

    void loginAgain();
}
