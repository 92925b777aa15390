/*
 * Computes the standard CRC-32 of a whole byte array with java.util.zip.CRC32.
 */
package com.jallalor.mds.sdk.ecu;

import java.util.zip.CRC32;

/**
 * 刷写文件的 CRC32 校验码
 */
public class Crc_32 {

    /**
     * @return 4字节校验码，高位在前
     */
    public static byte[] getCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        long value = crc32.getValue();
        // Keeps only the low 32 bits of the long value, high byte first; e.g. 0x12345678 becomes
        // {0x12, 0x34, 0x56, 0x78}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
