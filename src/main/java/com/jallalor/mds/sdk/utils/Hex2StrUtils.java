/*
 * Converts between hex text and bytes.
 */
package com.jallalor.mds.sdk.utils;

/**
 * 十六进制字符串与字节互转
 */
public class Hex2StrUtils {

    /**
     * "1A2B" 转为 {0x1A, 0x2B}，奇数长度时末位补0
     */
    public static byte[] hexStringToByte(String hex) {
        String s = hex.toUpperCase();
        if (s.length() % 2 != 0) {
            // Odd lengths are padded on the right, so "ABC" yields {0xAB, 0xC0}.
            s = s + "0";
        }
        int len = s.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each pair is parsed as 0 to 255 and narrowed, so "FF" becomes byte -1; a non-hex
            // pair throws NumberFormatException.
            result[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * 一个字节转为两位大写十六进制，如 0x0A 转为 "0A"
     */
    public static String toHexString1(byte b) {
        String s = Integer.toHexString(b & 0xFF);
        return (s.length() == 1 ? "0" + s : s).toUpperCase();
    }
}
