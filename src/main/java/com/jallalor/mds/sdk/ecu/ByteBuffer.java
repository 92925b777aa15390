/*
 * A single receive buffer of 128 bytes shared across the process through static fields, with no
 * synchronization. Append adds bytes at the end, RemoveBefore drops bytes already consumed from
 * the front, and clear empties it.
 */
package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.utils.LogMds;

import java.util.Arrays;

public class ByteBuffer {
    public static int mnStart = 0;//缓存区起始位置
    public static int mnLength = 0;//缓存区接收数据大小
    public static byte[] mbData = new byte[128];//数据缓冲区
    public static void clear() {
        Arrays.fill(mbData, (byte) 0);
        mnStart = 0;
        mnLength = 0;
    }
    public static void Append(byte[] pbData, int length) {
        // A chunk that would not fit is logged and dropped whole, never partly copied: with 120
        // bytes stored, a 10-byte chunk is refused.
        if(128 < mnLength + length) {
            LogMds.d("BufferLog", "缓冲区已满，不再添加");
            return;
        }

        System.arraycopy(pbData, 0, mbData, mnLength, length);
        mnLength += length;
    }

    /**
     * Drops the first nPos bytes. For example, with 10 stored, nPos 4 moves bytes 4..9 into a new
     * zeroed array at 0..5 and leaves mnLength at 6.
     */
    public static void RemoveBefore(int nPos){

        mnLength -= nPos;

        if(mnLength == 0) {
            Arrays. fill(mbData, (byte) 0);
            return;
        }

        byte[] bData = new byte[128];
        Arrays. fill(bData, (byte) 0);
        System. arraycopy(mbData, nPos, bData, 0, mnLength);
        mbData = bData;
    }
}
