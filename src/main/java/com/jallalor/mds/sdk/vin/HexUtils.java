/*
 * Hex-encodes byte arrays.
 */
package com.jallalor.mds.sdk.vin;

/**
 * 字节转十六进制
 */
public class HexUtils {

    /**
     * 每字节两位小写十六进制，如 {0x0A, 0xFF} 转为 "0aff"
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift handles negative bytes: (byte)0x9C gives the digits 9 and c,
            // and forDigit yields lowercase.
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }
}
