/*
 * Moves frames between a Bluetooth socket and a BluetoothDataListener. setBluetoothSocket must
 * come first to supply the streams; startTransfer then runs a background reader, and write sends
 * raw bytes. Each frame has a 3-byte header whose bytes 1–2 hold the big-endian total frame
 * length, and byte 0 picks whether the whole frame or only the inner payload is delivered. The
 * listener gets code 1 with frame data and code 2 when the stream fails.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.uart.UsbDeviceLog;
import com.jallalor.uart.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothDataTransfer implements Runnable {

    private static BluetoothDataTransfer mInstance;
    private Thread mTransferThread;

    private BluetoothSocket mmSocket;
    private InputStream mmInStream;
    private OutputStream mmOutStream;

    private BluetoothDataListener mBluetoothDataListener;
    /**
     * bRun keeps the reader thread alive; isStart only gates reading, so while it is false the
     * loop keeps cycling without touching the stream.
     */
    private volatile boolean bRun = false;
    private volatile boolean isStart = true;

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static BluetoothDataTransfer getInstace() {
        if (null == mInstance) {
            mInstance = new BluetoothDataTransfer();
        }
        return mInstance;
    }

    /**
     * If getting a stream throws, that stream stays null. The listener receives both data frames
     * and the stream-error callback.
     */
    public void setBluetoothSocket(BluetoothSocket socket, BluetoothDataListener bluetoothDataListener) {
        mmSocket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Get the input and output streams
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mmInStream = tmpIn;
        mmOutStream = tmpOut;
        mBluetoothDataListener = bluetoothDataListener;
    }

    public synchronized boolean isStart() {
        return isStart;
    }

    public synchronized void setStart(boolean start) {
        isStart = start;
    }

    /**
     * Starts at most one reader while bRun is true; the reader clears bRun on exit, so a later
     * call can start a new thread.
     */
    public synchronized void startTransfer() {
        if (!bRun) {
            bRun = true;
            isStart = true;
            mTransferThread = new Thread(this);
            mTransferThread.start();
        }
    }

    @Override
    public void run() {
        parseBluetoohData();
    }

    private void parseBluetoohData() {
        byte[] buffer = new byte[10 * 1024];
        int bytes = 0;
        int frameLen = 0;
        bRun = true;
        while (bRun) {
            try {
                if (isStart) {
                    bytes = 0;
                    do {
                        // A read may return fewer bytes than asked, so this loops until all 3
                        // header bytes are in; end of stream goes to the error path.
                        int nRead = mmInStream.read(buffer, bytes, 3 - bytes);
                        if (nRead < 0) {
                            throw new IOException("Stream closed");
                        }
                        bytes += nRead;
                    } while (bytes < 3);
                    // Example: header 0x00 0x01 0x0A gives frameLen 0x010A = 266, counting the 3
                    // header bytes.
                    frameLen = buffer[2] & 0xff;
                    frameLen |= (buffer[1] << 8) & 0xff00;
                    // A length of 3 or less means no body, so the header is dropped and the next
                    // header is read.
                    if (frameLen <= 3) {
                        continue;
                    }
                    // A frame larger than the 10 KiB buffer ends the thread without notifying the
                    // listener.
                    if (frameLen > 10 * 1024) {
                        bRun = false;
                        continue;
                    }
                    // Fills the buffer after the header until the whole frameLen bytes are
                    // present.
                    while (bytes < frameLen) {
                        int nRead = mmInStream.read(buffer, bytes, frameLen - bytes);
                        if (nRead < 0) {
                            throw new IOException("Stream closed");
                        }
                        bytes += nRead;
                    }
                    // Direction 1 marks incoming data in the diagnostic log; write uses 0.
                    LogSaveFun.getInstance().saveDiagLog(buffer, frameLen, 1);
                    UsbDeviceLog.i("CCC buffer[" + frameLen + "]:" + Utils.bytesToHexString(buffer, 0, frameLen));
                    // When byte 0 is 0 the whole frame goes out; otherwise the payload starts at
                    // offset 3 with length frameLen-4, skipping the header and the last byte.
                    // Example: frameLen 10 passes bytes 3–8.
                    if (buffer[0] == 0) {
                        mBluetoothDataListener.bluetoothData(1, buffer, 0, bytes);
                    } else {
                        mBluetoothDataListener.bluetoothData(1, buffer, 3, bytes - 4);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Code 2 reports the failure; bytes holds how much of the current frame had been
                // read.
                mBluetoothDataListener.bluetoothData(2, buffer, 0, bytes);
                bRun = false;
                isStart = false;
                break;
            }
        }
    }

    /**
     * Chunk-based variant of the frame parser. It reads whatever the stream returns and carries a
     * partial header (readHeadLen) or partial body (readFrameLen) over to the next read, so frames
     * may span reads or share one. It accepts lengths up to 1024 only.
     */
    private void parseBluetoohSocketInputData() {
        byte[] buffer = new byte[10 * 1024];
        int readFrameLen = 0;
        int frameLen = 0;

        int readHeadLen = 0;
        byte[] mReadData = new byte[10 * 1024];

        bRun = true;
        while (bRun) {
            if (isStart) {
                try {
                    int dataLen = mmInStream.read(mReadData);

                    if (dataLen > 0) {

                        if (dataLen > 10 * 1024) {
                            dataLen = 10 * 1024;
                        }
                        UsbDeviceLog.i("ReadThread()==>> 串口数据长度:" + dataLen);
                        UsbDeviceLog.i("ReadThread() 串口数据:" + Utils.bytesToHexString(mReadData, 0, dataLen));

                        int offset = 0;
                        do {

                            UsbDeviceLog.i("AAA readFrameLen:" + readFrameLen);
                            UsbDeviceLog.i("AAA offset:" + offset);
                            UsbDeviceLog.i("AAA readHeadLen:" + readHeadLen);
                            if (readHeadLen < 3) {

                                // The header does not finish in this chunk, so the bytes that are
                                // there are kept and the parser waits for the next read.
                                if (3 - readHeadLen + offset > dataLen) {
                                    System.arraycopy(mReadData, offset, buffer, readHeadLen, dataLen - offset);
                                    readHeadLen += (dataLen - offset);
                                    readFrameLen = readHeadLen;
                                    UsbDeviceLog.i("AAA2 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));
                                    break;
                                }
                                System.arraycopy(mReadData, offset, buffer, readHeadLen, 3 - readHeadLen);
                                offset += (3 - readHeadLen);
                                readHeadLen = 3;
                                readFrameLen = readHeadLen;
                                UsbDeviceLog.i("AAA1 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));

                                frameLen = buffer[2] & 0xff;
                                frameLen |= (buffer[1] << 8) & 0xff00;
                                // On an invalid length the header and the rest of this chunk are
                                // discarded.
                                if (frameLen <= 3 || frameLen > 1024) {
                                    readFrameLen = 0;
                                    frameLen = 0;
                                    readHeadLen = 0;
                                    break;
                                }
                            }
                            UsbDeviceLog.i("BBB readFrameLen:" + readFrameLen);
                            UsbDeviceLog.i("BBB offset:" + offset);
                            UsbDeviceLog.i("BBB readHeadLen:" + readHeadLen);
                            UsbDeviceLog.i("BBB frameLen:" + frameLen);
                            // The body does not finish in this chunk, so the bytes are stored at
                            // readFrameLen and completed on later reads.
                            if (offset + (frameLen - readFrameLen) > dataLen) {
                                System.arraycopy(mReadData, offset, buffer, readFrameLen, dataLen - offset);
                                readFrameLen += (dataLen - offset);
                                UsbDeviceLog.i("AAA3 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));
                                break;
                            }
                            System.arraycopy(mReadData, offset, buffer, readFrameLen, frameLen - readFrameLen);
                            offset += (frameLen - readFrameLen);
                            UsbDeviceLog.i("AAA4 buffer:" + Utils.bytesToHexString(buffer, 0, readFrameLen));
                            UsbDeviceLog.i("CCC buffer[" + frameLen + "]:" + Utils.bytesToHexString(buffer, 0, frameLen));
                            UsbDeviceLog.i("CCC offset:" + offset + "  ,dataLen:" + dataLen);
                            sendData(buffer, frameLen);

                            readFrameLen = 0;
                            frameLen = 0;
                            readHeadLen = 0;

                        } while (offset < dataLen);

                    }
                } catch (Exception e) {
                    bRun = false;
                    isStart = false;
                }
            }
        }
        Log.w("TAG","parseBluetoohSocketInputData end");
    }

    /**
     * Same payload selection as the threaded parser, skipped entirely when no listener is set.
     */
    private void sendData(byte[] frameData, int frameLen) {

        if (null != mBluetoothDataListener) {

            LogSaveFun.getInstance().saveDiagLog(frameData, frameLen, 1);

            if (frameData[0] == 0) {
                mBluetoothDataListener.bluetoothData(1, frameData, 0, frameLen);
            } else {
                mBluetoothDataListener.bluetoothData(1, frameData, 3, frameLen - 4);
            }
        }
    }

    /**
     * Matches only the exact 5-byte frame 00 00 05 00 05, whose header length field is 5.
     */
    public boolean isResponseCmd(byte src[], int len) {
        if (len == 5) {
            if (src[0] == 0 && src[1] == 0 && src[2] == 5 && src[3] == 0 && src[4] == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so concurrent callers do not interleave frames; the bytes are logged as
     * outgoing before sending, and a write failure is only printed.
     */
    public synchronized void write(byte[] bytes, int nLen) {
        try {
            LogSaveFun.getInstance().saveDiagLog(bytes, nLen, 0);
            mmOutStream.write(bytes, 0, nLen);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing bRun alone does not stop a reader blocked in read(); closing the socket makes that
     * read fail, and the reader then reports code 2 and exits.
     */
    public void cancel() {
        try {
            bRun = false;
            if (mmSocket != null) {
                mmSocket.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
