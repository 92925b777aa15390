package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙工具：地址格式转换、配对（系统隐藏接口用反射调用）、查找已连接的盒子
 */
public class BluetoothUtils {
    private static final String TAG = BluetoothUtils.class.getSimpleName();
    // 串口服务（SPP）
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 服务器保存的地址可能不带冒号或为小写，统一为 "98:D3:31:00:00:01" 的格式；null 返回 null
     */
    public static String changeAddrStringToBluetoothAddr(String addr) {
        if (addr == null) {
            return null;
        }
        String hex = addr.replace(":", "").replace("-", "").trim().toUpperCase();
        if (hex.length() != 12) {
            return addr.trim().toUpperCase();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    public static boolean createBond(Class<?> btClass, BluetoothDevice device) {
        return invokeBoolean(btClass, device, "createBond", new Class<?>[0]);
    }

    public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) {
        if (pin == null) {
            return false;
        }
        return invokeBoolean(btClass, device, "setPin", new Class<?>[]{byte[].class}, (Object) pin.getBytes());
    }

    public static boolean setPairingConfirmation(Class<?> btClass, BluetoothDevice device) {
        return invokeBoolean(btClass, device, "setPairingConfirmation", new Class<?>[]{boolean.class}, true);
    }

    public static boolean canclePairingUserInput(Class<?> btClass, BluetoothDevice device) {
        return invokeBoolean(btClass, device, "cancelPairingUserInput", new Class<?>[0]);
    }

    /**
     * 已配对设备中当前处于连接状态的一个，没有返回null
     */
    public static BluetoothDevice getBluetoothConnectDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return null;
        }
        for (BluetoothDevice device : devices) {
            if (invokeBoolean(device.getClass(), device, "isConnected", new Class<?>[0])) {
                return device;
            }
        }
        return null;
    }

    /**
     * 在已连接的设备上建立串口通道，失败返回null
     */
    public static BluetoothSocket getConnectBluetoothSocket(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(MY_UUID);
            socket.connect();
            return socket;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "getConnectBluetoothSocket:" + e);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    private static boolean invokeBoolean(Class<?> btClass, BluetoothDevice device, String name, Class<?>[] types, Object... args) {
        try {
            Method method = btClass.getMethod(name, types);
            Object result = method.invoke(device, args);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            Log.w(TAG, name + ":" + e);
            return false;
        }
    }
}
