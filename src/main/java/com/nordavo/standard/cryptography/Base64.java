/*
 * Thin wrapper over Android's Base64: encoded output is one line with no line breaks, and decoding
 * uses the default flags.
 */
package com.nordavo.standard.cryptography;

/**
 * Base64 编解码（不换行）
 */
public class Base64 {

    public static String encodeToString(byte[] input) {
        return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String input) {
        return android.util.Base64.decode(input, android.util.Base64.DEFAULT);
    }
}
