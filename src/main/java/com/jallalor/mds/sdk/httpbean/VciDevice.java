/*
 * Describes one box bound to the user: its serial, pairing password, Bluetooth address, and
 * default, auto and master status flags stored as ints. isTargetDevice matches the box against a
 * BluetoothDevice found in a scan.
 */
package com.jallalor.mds.sdk.httpbean;

import android.bluetooth.BluetoothDevice;

/**
 * 用户绑定的诊断盒子
 */
public class VciDevice {
    private String vcisn;
    private String pairingpwd;
    private String bluetoothadd;
    private int isdefault;
    private int isauto;
    private int masterstatus;

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    public String getPairingpwd() {
        return pairingpwd;
    }

    public void setPairingpwd(String pairingpwd) {
        this.pairingpwd = pairingpwd;
    }

    public String getBluetoothadd() {
        return bluetoothadd;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public void setMasterstatus(int masterstatus) {
        this.masterstatus = masterstatus;
    }

    /**
     * 搜索到的蓝牙设备是否为本盒子：地址相同
     */
    public boolean isTargetDevice(BluetoothDevice device) {
        // A null device or a null address gives false. Otherwise the scanned address must equal
        // the stored bluetoothadd after conversion by BluetoothUtils, and String.equals makes that
        // match exact and case-sensitive.
        return device != null && device.getAddress() != null
                && device.getAddress().equals(com.jallalor.mds.sdk.bluetooth.BluetoothUtils.changeAddrStringToBluetoothAddr(bluetoothadd));
    }
}
