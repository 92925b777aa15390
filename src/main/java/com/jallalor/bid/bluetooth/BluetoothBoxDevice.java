/*
 * Decides whether a discovered Bluetooth device is the box described by this VciDevice's stored
 * address or serial number.
 */
package com.jallalor.bid.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;

public class BluetoothBoxDevice extends VciDevice {
    @Override
    public boolean isTargetDevice(BluetoothDevice mac) {
        // A null device is never a match.
        if (mac == null) {
            Log.i("TAG", "isTargetDeviceName:" + mac + " false");
            return false;
        }
        //判断蓝牙地址
        String bluetoothaddr = BluetoothUtils.changeAddrStringToBluetoothAddr(getBluetoothadd());
        // The address is checked first, and the serial number is compared with the device name
        // only when the address differs.
        if (mac.getAddress() != null && mac.getAddress().equals(bluetoothaddr)) {
            Log.i("TAG", "isTargetDevice:" + mac + " true");
            return true;
        }
        //判断机身号
        if (getVcisn() != null && getVcisn().equals(mac.getName())) {
            Log.i("TAG", "isTargetDeviceName:" + mac + " true");
            return true;
        }
        Log.i("TAG", "isTargetDeviceName:" + mac + " false");
        return false;
    }
}
