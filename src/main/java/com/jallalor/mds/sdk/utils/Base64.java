/*
 * Thin Base64 helpers over android.util.Base64.
 */
package com.jallalor.mds.sdk.utils;

/**
 * Base64 编解码（标准字母表，不换行）
 */
public class Base64 {

    /**
     * NO_WRAP keeps the whole output on one line; DEFAULT would insert line breaks into long
     * output.
     */
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
