package com.jallalor.mds.sdk.device.views;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.VciDevice;

/**
 * 我的设备界面
 */
public interface IMyDeviceView {
    Activity getActivity();

    void delectSuccess(VciDevice vciDevice);

    void setDefaultSuccess(VciDevice vciDevice);

    void loginAgain();
}
