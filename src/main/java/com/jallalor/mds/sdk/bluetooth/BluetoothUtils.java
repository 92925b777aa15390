package com.jallalor.mds.sdk.bluetooth;

/*SKEL*/
public class BluetoothUtils {
}
