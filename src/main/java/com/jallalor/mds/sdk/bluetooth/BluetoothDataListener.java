package com.jallalor.mds.sdk.bluetooth;

/**
 * 蓝牙数据接收回调
 */
public interface BluetoothDataListener {
    /**
     * @param actionCode 动作码（收到数据、断开等）
     * @param buffer     数据
     * @param nOffset    有效数据起点
     * @param nLen       有效数据长度
     */
    void bluetoothData(int actionCode, byte[] buffer, int nOffset, int nLen);
}
