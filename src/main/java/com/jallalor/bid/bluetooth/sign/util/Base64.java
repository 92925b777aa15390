package com.jallalor.bid.bluetooth.sign.util;

/**
 * Base64 编解码（标准字母表，不换行）
 */
public class Base64 {

    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 不是合法的 Base64 时抛出 IllegalArgumentException
     */
    public static byte[] decode(String base64) {
        return android.util.Base64.decode(base64, android.util.Base64.NO_WRAP);
    }
}
