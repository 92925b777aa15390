package com.jallalor.mds.sdk.bluetooth;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 连接诊断盒子的界面
 */
public interface IBluetoothConnectView extends IBaseView {
    void showConnectting();

    void connectSuccess();

    void connectFailed();

    void showSearchingVciDevice();

    void showFoundDevices();

    void showUpdateVci();

    void showDisconnectDialog();

    void closeDisconnectDialog();

    void showBluetoothPermissionDialog();
}
