/*
 * View contract for binding a device: it supplies the Activity, master status, serial and pair
 * code, and receives the BindDeviceBean, failure or a re-login request.
 */
package com.jallalor.mds.sdk.device.views;

import android.app.Activity;

import com.jallalor.mds.sdk.httpbean.BindDeviceBean;

/**
 * 绑定设备界面
 */
public interface IBindDeviceView {
    Activity getActivity();

    int getAddVciMastorStatus();

    String getAddVciSn();

    String getAddVciPairCode();

    void bindSuccess(BindDeviceBean bindDeviceBean);

    void bindFailed();

    void loginAgain();
}
