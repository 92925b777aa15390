/*
 * Fixed-size circular byte queue, guarded by a ReentrantLock, that buffers Bluetooth bytes.
 * addData appends a chunk at putIndex and getData removes an exact count from getIndex. Both wrap
 * at the array end, and totalLen tracks the number of stored bytes. Neither call blocks: an
 * overfull add is dropped and a short read returns null.
 */
package com.jallalor.mds.sdk.bluetooth;

import com.jallalor.mds.sdk.utils.LogMds;

import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothDataPool {

    /**
     * 102400 bytes of capacity.
     */
    protected static final int DATA_POOL_LEN = 100 * 1024;

    private byte[] mArrayDataPool = new byte[DATA_POOL_LEN];

    private final Lock lock = new ReentrantLock();
    private final Condition noEmpty = lock.newCondition();
    private final Condition noFull = lock.newCondition();

    /**
     * Next write and next read positions, each kept in the range 0 to DATA_POOL_LEN-1 by the wrap
     * arithmetic.
     */
    private int putIndex = 0;
    private int getIndex = 0;

    private int totalLen = 0;

    /**
     * A chunk that does not fit in the free space is logged and dropped whole; nothing is
     * partially written and the call does not wait.
     */
    public void addData(byte[] buffer, int nOffset, int nLen) throws InterruptedException {
        lock.lock();
        try {
            if (totalLen + nLen > DATA_POOL_LEN) {
                LogMds.i("Error", "ProolData");
                return;
            }

            // Wrap example: with putIndex 102000 and nLen 1000, 400 bytes fill the tail, the other
            // 600 go to index 0, and putIndex becomes 103000-102400=600. An exact fit copies 0
            // bytes in the second step and leaves putIndex at 0.
            if (putIndex + nLen >= DATA_POOL_LEN) {
                System.arraycopy(buffer, nOffset, mArrayDataPool, putIndex, DATA_POOL_LEN - putIndex);
                System.arraycopy(buffer, nOffset + (DATA_POOL_LEN - putIndex), mArrayDataPool, 0, nLen - (DATA_POOL_LEN - putIndex));
                putIndex += nLen;
                putIndex = putIndex - DATA_POOL_LEN;
            } else {
                System.arraycopy(buffer, nOffset, mArrayDataPool, putIndex, nLen);
                putIndex += nLen;
            }
            totalLen += nLen;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns null and leaves the pool untouched when fewer than nLength bytes are stored.
     */
    public byte[] getData(int nLength) throws InterruptedException {
        byte[] anyData;
        lock.lock();
        try {
            if (totalLen < nLength) {
                return null;
            }
            // Same split as in addData. Example: getIndex 102300 and nLength 200 take 100 bytes
            // from the tail and 100 from the start, leaving getIndex at 100.
            if (getIndex + nLength >= DATA_POOL_LEN) {
                anyData = new byte[nLength];
                System.arraycopy(mArrayDataPool, getIndex, anyData, 0, DATA_POOL_LEN - getIndex);
                System.arraycopy(mArrayDataPool, 0, anyData, DATA_POOL_LEN - getIndex, nLength - (DATA_POOL_LEN - getIndex));
                getIndex += nLength;
                getIndex = getIndex - DATA_POOL_LEN;
            } else {
                anyData = Arrays.copyOfRange(mArrayDataPool, getIndex, getIndex + nLength);
                getIndex += nLength;
            }
            totalLen -= nLength;
            return anyData;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only the counters are reset; the old bytes stay in the array and are overwritten by later
     * adds.
     */
    public void clear() {
        lock.lock();
        try {
            totalLen = 0;
            putIndex = 0;
            getIndex = 0;
        } finally {
            lock.unlock();
        }
    }

    public int getLength() {
        lock.lock();
        try {
            return totalLen;
        } finally {
            lock.unlock();
        }
    }
}
