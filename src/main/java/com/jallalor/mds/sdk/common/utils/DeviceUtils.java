/*
 * Reads a device serial number and a Bluetooth hardware address. The serial comes from system
 * properties read reflectively through android.os.SystemProperties: "ro.serialno" first, then
 * "ro.boot.serialno", and finally "ro.serialnocustom" when both are empty. The address comes from
 * the Bluetooth adapter, with a fallback to a secure setting.
 */
package com.jallalor.mds.sdk.common.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Description:设备有关的工具类
 */

public class DeviceUtils {

    public static String getDeviceSnCode() {
        // getSnFromReflex runs twice, once for the test and once for the value. A null or empty
        // result falls through to the custom property, which can itself be null.
        return TextUtils.isEmpty(getSnFromReflex()) ? getSerialNumber() : getSnFromReflex();
    }

    private static String getSnFromReflex() {
        String[] strArr = new String[]{"ro.boot.serialno","ro.serialno"};
        String prop1 = getAndroidOsSystemProperties(strArr[0]);
        String prop2 = getAndroidOsSystemProperties(strArr[1]);
        // Starts from the second key's value, which the check below overrides only when that value
        // is null or empty.
        String prop = prop2;

        // ro.serialno is preferred; fall back to ro.boot.serialno when it is empty
        if ((prop2 == null || prop2.length() <= 0) && prop1 != null) {
            prop = prop1;
        }
        return prop;
    }

    /**
     * Reads a system property through android.os.SystemProperties.
     *
     * @param property property key
     * @return the value, "" if none, or null on failure
     */
    private static String getAndroidOsSystemProperties(String property) {
        String ret = null;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method systemProperties_get = SystemProperties.getMethod("get", new Class[]{String.class});
            // SystemProperties.get is static, so the receiver argument is null. A null result
            // becomes "" so that null signals only a reflection failure.
            ret = (String) systemProperties_get.invoke(null, new Object[]{property});
            if (ret == null) {
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads the ro.serialnocustom system property.
     *
     * @return the serial, or null on failure
     */
    private static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class);
            // The receiver passed here is the Class object, which a static method ignores. Unlike
            // the method above, a null property value is returned unchanged.
            serial = (String) getMethod.invoke(clazz, "ro.serialnocustom");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }


    /**
     * Indicates whether Bluetooth is supported on the device.
     */
    public static boolean isBluetoothSupported() {
        return (BluetoothAdapter.getDefaultAdapter() != null);
    }
    @SuppressLint("HardwareIds")
    public static String getBtAddressViaReflection(Context context) {
        // This fixed address is the starting value when no adapter exists. The same value returned
        // by the adapter also triggers the secure-setting fallback below.
        String bluetoothAddr="02:00:00:00:00:00";
        if (isBluetoothSupported()) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAddr = bluetoothAdapter.getAddress();
        }

        if (bluetoothAddr.equals("02:00:00:00:00:00")) {
            // Settings.Secure.getString returns null when the key is absent, so callers may
            // receive null.
            bluetoothAddr= Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
        }
        return bluetoothAddr;
    }

}
