package com.jallalor.mds.sdk.bluetooth;

/*SKEL*/
public interface BluetoothDataListener {
}
