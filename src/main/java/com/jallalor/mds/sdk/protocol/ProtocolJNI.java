/*
 * Declares static native entry points whose bodies live in the ProtocolJNI library. The Java side
 * keeps no state, and results come back as int codes plus the ByteArray passed to callInterface.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ByteArray;

/**
 * 诊断协议库的本地接口。协议库通过 BluetoothService 的 send/recv 与诊断盒子通信。
 */
public class ProtocolJNI {

    static {
        // Runs on first use of the class; if loading fails, that first use throws the error and
        // later uses get NoClassDefFoundError.
        System.loadLibrary("ProtocolJNI");
    }

    /**
     * 注册通信回调并载入 soPath 指向的协议库
     */
    public static native int registerCallBack(BluetoothService bluetoothService, String soPath);

    /**
     * 卸载当前协议库
     */
    public static native void unRegister();

    /**
     * 调用协议库的功能 function，输入 inputData，结果写入 outputData
     */
    public static native int callInterface(String function, byte[] inputData, ByteArray outputData);

    /**
     * 向协议库下发一类配置
     */
    public static native int initProtocolConfig(String function, int type, byte[] inputData);
}
