/*
 * Receives USB serial frames and prompts to show or close the USB-disconnect dialog and to show
 * the OTG-attached dialog.
 */
package com.jallalor.uart;

/**
 * USB 串口事件回调
 */
public interface IUsbEventListener {

    /**
     * 收到一帧数据
     */
    void receiverData(byte[] buffer, int nLen);

    void closeUsbDisconnectDialog();

    void showUsbDisconnectDialog();

    void showOtgAttachedDialog();
}
