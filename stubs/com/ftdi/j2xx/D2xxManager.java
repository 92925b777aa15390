// Stand-in for the FTDI D2xx driver (com.ftdi.j2xx.D2xxManager). No USB serial device can be
// attached here: the device list is always empty and opening a device gives null.
package com.ftdi.j2xx;

import android.content.Context;

import java.io.IOException;

public class D2xxManager {

    private static D2xxManager sInstance;

    private D2xxManager() {
    }

    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (sInstance == null) {
            sInstance = new D2xxManager();
        }
        return sInstance;
    }

    public int createDeviceInfoList(Context context) {
        return 0;
    }

    public FT_Device openByIndex(Context context, int index) {
        return null;
    }

    public static class D2xxException extends IOException {
        public D2xxException(String message) {
            super(message);
        }
    }
}
