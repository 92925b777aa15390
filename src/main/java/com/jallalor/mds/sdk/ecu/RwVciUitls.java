/*
 * Talks to the VCI over a BluetoothSocket using fixed command frames. writeCmd sends one frame and
 * polls for a reply whose first bytes match an expected frame, using checkReciverBytes for the
 * comparison. readVciInfo sends CMMD_READ_VCI and gathers the reply until isVciInfoComplete finds
 * four length-prefixed fields after the first 0xc4 byte, then parses them into a BinInfo. Every
 * wait is a loop of 50 ms sleeps on the calling thread, so both methods block it.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class RwVciUitls {

    //返回正在更新固件的信息
    //0-Boot PCBver
    //1-BootVer
    //2-SystemVer(m_sdkbinver)
    //3-AppVer(m_appbinver）
    public static final byte[] CMMD_CHECK_CRC_SUCESS = {0x00, 0x00, 0x05, 0x00, 0x05};
    public static final byte[] CMMD_CHECK_CRC_FAIL = {0x00, 0x00, 0x05, 0x01, 0x06};
    public static final byte[] CMMD_START_UPDATE_VCI = {(byte) 0xc3, 0x00, 0x05, 0x00, (byte) 0xc8};
    public static final byte[] CMMD_READ_VCI = {(byte) 0xc4, 0x00, 0x05, 0x00, (byte) 0xc9};
    public static final byte[] CMMD_RESTART = {0x05, 0x00, 0x05, 0x00, 0x0a};
    public static final byte[] CMMD_OK = {0x05, 0x00, 0x06, 0x4f, 0x4b, (byte) 0xa5};

    /**
     * VCi->host,发送主文件
     */
    public static final byte[] CMMD_DOWNLOAD_SDK = {0x05, 0x00, 0x05, 0x03, 0x0d};
    /**
     * VCi->host,发送APP文件
     */
    public static final byte[] CMMD_DOWNLOAD_APP = {0x05, 0x00, 0x05, 0x04, 0x0e};
    /**
     * VCi->host 启动程序
     */
    public static final byte[] CMMD_START_PROGRAM = {0x05, 0x00, 0x05, 0x02, 0x0c};
    /**
     * VCi->host 蓝牙通讯强制
     */
    public static final byte[] CMMD_BLUETOOTH_COMMUNICATION_FORCE = {0x05, 0x00, 0x05, (byte) 0xd0, (byte) 0xda};
    /**
     * VCI->host 更新后复位，等待掉电重启
     */
    public static final byte[] CMMD_WAITE_RESET_FINISH = {0x05, 0x00, 0x05, (byte) 0xaa, (byte) 0xb4};


    public static final byte[] CMMD_YMODEM_WRITE_RESPOND = {'C'};//Ymodem启动写, 回应查找C(67)值

    /**
     * Polls up to times rounds, 50 ms apart, so times 20 waits about one second. Each round reads
     * whatever is available into the zeroed 128-byte buffer and compares only its start, so a
     * reply split across reads or preceded by other bytes does not match. Returns false on timeout
     * or on any exception.
     */
    public static boolean writeCmd(BluetoothSocket socket, byte[] requestBytes, byte[] checkRecvBytes, int times) {
        boolean result = false;
        byte[] buffReceverByte = new byte[128];
        try {
            InputStream inputStream = socket.getInputStream();
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(requestBytes, 0, requestBytes.length);
            Arrays.fill(buffReceverByte, (byte) 0x00);
            int checkTimes = 0;
            while (checkTimes < times) {
                Arrays.fill(buffReceverByte, (byte) 0x00);
                if (inputStream.available() > 0) {
                    inputStream.read(buffReceverByte);
                    result = checkReciverBytes(checkRecvBytes, buffReceverByte);
                    if (result) {
                        return result;
                    }
                    result = false;
                }
                checkTimes++;
                Thread.sleep(50);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * A prefix test: it is true when every byte of checkBuffer equals the byte at the same index
     * in recvBuffer. Extra received bytes are ignored, and an empty checkBuffer always matches.
     */
    public static boolean checkReciverBytes(byte[] checkBuffer, byte[] recvBuffer) {
        boolean result = false;
        int index = 0;
        for (index = 0; index < checkBuffer.length; index++) {
            if (checkBuffer[index] != recvBuffer[index]) {
                break;
            }
        }
        if (index == checkBuffer.length) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns a filled BinInfo once the reply is complete. It returns an empty BinInfo if ten 50
     * ms polls (about 500 ms) pass without a complete reply or the socket disconnects. It returns
     * null on an I/O error, an interruption or an out-of-range index while parsing.
     */
    public static BinInfo readVciInfo(BluetoothSocket socket) {
        BinInfo binInfo = new BinInfo();
        try {
            BluetoothDataTransfer.getInstace().setStart(false);
            int connetTime = 0;
            boolean mIsReceiving = true;
            byte[] buffReceverByte = new byte[128];
            InputStream inputStream = socket.getInputStream();
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(CMMD_READ_VCI, 0, CMMD_READ_VCI.length);
            int total = 0;
            while (mIsReceiving && socket.isConnected()) {
                // Reads append at total, so the reply may arrive in several pieces, and only the
                // unfilled tail is cleared each round. Once 128 bytes are stored, the read length
                // becomes 0 and nothing more is taken.
                Arrays.fill(buffReceverByte, total, buffReceverByte.length, (byte) 0x00);
                if (inputStream.available() > 0) {
                    int n = inputStream.read(buffReceverByte, total, buffReceverByte.length - total);
                    if (n > 0) {
                        total += n;
                    }
                }
                if (isVciInfoComplete(buffReceverByte, total)) {
                    //查找起始位置
                    int start = 0;
                    int len = 0;
                    // Uses the same layout that isVciInfoComplete walks: fields start three bytes
                    // after the first 0xc4 byte, and each is a length byte followed by that many
                    // bytes. Bytes are decoded as ISO-8859-1, so each byte becomes one char.
                    while (start < buffReceverByte.length && (buffReceverByte[start] & 0xff) != 0xc4) {//在报文内查找起始位置
                        start++;
                    }
                    start += 3;
                    //PCB 硬件版本
                    len = buffReceverByte[start++];
                    int sPos = start;
                    int ePos = sPos + len;
                    byte[] hard = Arrays.copyOfRange(buffReceverByte, sPos, ePos);

                    String temp = new String(hard, "ISO-8859-1");
                    binInfo.setPCBVer(temp);
                    start = ePos;
                    //BL Ver
                    len = buffReceverByte[start++];
                    sPos = start;
                    ePos = sPos + len;
                    byte[] bl = Arrays.copyOfRange(buffReceverByte, sPos, ePos);
                    new String(bl, "ISO-8859-1");
                    start = ePos;
                    //SDK Ver
                    len = buffReceverByte[start++];
                    sPos = start;
                    ePos = sPos + len;
                    byte[] boot = Arrays.copyOfRange(buffReceverByte, sPos, ePos);
                    String binver_sdk = new String(boot, "ISO-8859-1");
                    binInfo.setSDKBINVer(binver_sdk);
                    start = ePos;
                    //APP Ver
                    len = buffReceverByte[start++];
                    sPos = start;
                    ePos = sPos + len;
                    byte[] app = Arrays.copyOfRange(buffReceverByte, sPos, ePos);
                    String binver_app = new String(app, "ISO-8859-1");
                    binInfo.setAPPBINVer(binver_app);
                    return binInfo;
                }
                connetTime++;
                if (connetTime >= 10) {//读取VCI基本信息的等待次数
                    mIsReceiving = false;
                }
                Thread.sleep(50);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
        return binInfo;
    }

    /**
     * True when four length-prefixed fields, starting three bytes past the first 0xc4 byte, fit
     * within count bytes. Example: c4 00 00 02 41 42 01 31 01 32 01 33 with count 12 walks pos
     * through 3, 6, 8, 10 and 12 and returns true. With count 11, the last field overruns and it
     * returns false. Without any 0xc4 byte, pos ends at count+3 and it returns false.
     */
    static boolean isVciInfoComplete(byte[] buf, int count) {
        int pos = 0;
        while (pos < count && (buf[pos] & 0xff) != 0xc4) {
            pos++;
        }
        pos += 3;
        for (int i = 0; i < 4; i++) {
            if (pos >= count) {
                return false;
            }
            pos += 1 + buf[pos];
        }
        return pos <= count;
    }

}
