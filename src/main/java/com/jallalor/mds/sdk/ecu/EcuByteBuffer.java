/*
 * The same 128-byte static receive buffer as ByteBuffer but with its own fields, so data appended
 * here never mixes with the other buffers. Clear, Append and RemoveBefore behave alike.
 */
package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.utils.LogMds;

import java.util.Arrays;

public class EcuByteBuffer {
    public static int mnStart = 0;
    public static int mnLength = 0;
    public static byte[] mbData = new byte[128];

    public static void Clear() {
        Arrays.fill(mbData, (byte)0);
        mnStart = 0;
        mnLength = 0;
    }

    public static void Append(byte[] pbData, int nLen) {
        // Any chunk that would push the total past 128 is refused with only a log line, e.g. 100
        // stored plus 40.
        if (128 < mnLength + nLen) {
            LogMds.d("BufferLog","缓冲区已满，不再添加");
            return;
        }
        System.arraycopy(pbData, 0, mbData, mnLength, nLen);
        mnLength += nLen;
    }

    /**
     * Keeps the bytes from nPos on, shifted to index 0. Removing exactly mnLength bytes zero-fills
     * the array in place instead of allocating a new one.
     */
    public static void RemoveBefore(int nPos) {
        mnLength -= nPos;
        if(mnLength == 0) {
            Arrays.fill(mbData, (byte)0);
        } else {
            byte bData[] = new byte[128];
            Arrays.fill(bData, (byte)0);
            System.arraycopy(mbData, nPos, bData, 0, mnLength);
            mbData = bData;
        }
    }
}
