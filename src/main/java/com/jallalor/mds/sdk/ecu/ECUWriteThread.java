/*
 * Drives a flash update of a VCI over an already connected Bluetooth socket from a worker thread.
 * A setAndRunEcuWrite overload stores the socket, source, write type and Handler and starts run().
 * run() loads the data, computes its CRC32 and sends a C7 flash-info query, then polls the socket
 * and feeds each chunk to ReceiveDataAnalytical. That parser dispatches on the first buffered byte
 * and sends the next command for each reply, so the update is a reply-driven chain: read a
 * section's stored CRC, then, if it differs, read its erase count, erase it, and write count+1,
 * file size, content and CRC before asking the device to verify it. Every command frame is a
 * command byte, a two-byte big-endian total length, a payload, and a last byte holding the
 * byte-wrapped sum of all earlier bytes. The loop ends when a branch clears mIsReceiving, and the
 * stored result code then goes to the Handler.
 */
package com.jallalor.mds.sdk.ecu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A lazily created shared instance whose fields carry the whole transfer state between the frame
 * builders, the reply parser and run(). Each setAndRunEcuWrite or sendResetVciCommand call starts
 * a new Thread over this same object.
 */
@SuppressLint("NewApi")
public class ECUWriteThread implements Runnable {
    String TAG = getClass().getSimpleName().toString();
    /**
     * Created on the first getInstance() call and returned from then on.
     */
    private static ECUWriteThread mInstance;

    private Thread mThread;
    private Handler mHandler;
    private int connetTime = 0;
    private BluetoothSocket mSocket = null;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private String mfilePath = "";    // 升级的文件的路径
    private byte[] mBytesFile = null;    // 升级的文件byte数组数据
    private int mFileLength = 0;    // 文件的长度
    private byte[] mFileContent; // 从文件中读取的data
    private String mFileContentS = "";
    /**
     * The four CRC32 bytes of the prepared content. They are written into the section at offset 8
     * and, as hex in mFileCRC32Value, compared with the 4 bytes read back from that offset.
     */
    private byte[] mFileCRC32Valuebytes = new byte[4]; // 文件的CRC32验证码
    private String mFileCRC32Value = ""; // 文件的CRC32验证码
    /**
     * Each frame builder sets this to the command byte it just sent. The reply parser dispatches
     * on the received frame, not on this value.
     */
    private byte mCurrentByte; // 最近一次发送的命令字
    /**
     * Chooses how run() prepares its data and what checkCrcSuccess does last. ECU_WRITE_EXE reads
     * and encrypts a binary and installs it with a CC command, ECU_WRITE_FILE writes a data file
     * or byte array and stops, and ECU_WRITE_COMMAND only sends the reset frame.
     */
    private int mEcuWriteType;    // 0：写入并装载程序，1：写入数据文件，2：VCI复位命令

    /* 写入类型定义 */
    public static final int ECU_WRITE_EXE = 0;
    public static final int ECU_WRITE_FILE = 1;
    public static final int ECU_WRITE_COMMAND = 2;
    // 匹配工具升级结果定义
    public static final int RESULT_APP_CC_SUCCESS = 0;
    public static final int RESULT_APP_TOO_LARGE = 1;
    public static final int RESULT_APP_CRC_ERROR = 2;
    public static final int RESULT_APP_INVALID = 3;

    // 本地及蓝牙匹配工具升级结果定义
    public static final int RESULT_READ_FLASH_ERROR = 4;
    public static final int RESULT_WRITE_FLASH_ERROR = 5;
    public static final int RESULT_WIPE_FLASH_ERROR = 6;
    public static final int RESULT_UNKNOW_DATA_ERROR = 7;
    public static final int RESULT_VCI_CC_SUCCESS = 8;
    public static final int RESULT_VCI_CC_FAILED = 9;
    public static final int RESULT_FILE_NOT_FOUND = 10;
    public static final int RESULT_BLUETOOCH_DISCONNET = 11;
    public static final int RESULT_RECEIVER_DATA_NOT_COMPLETE = 12;
    public static final int RESULT_VCI_RESET_SUCCESS = 13;
    public static final int RESULT_VCI_RESET_FAILED = 14;
    public static final int RESULT_RECEIVER_DATA_TIME_OUT = 15;
    public static final int RESULT_APP_CC_ERROR = 16;
    public static final int RESULT_WRITE_FILE_SUCCESS = 17;
    public static final int RESULT_SUCCESS_PRASE_FILE = 18;
    public static final int RESULT_CRC_CHECK_SUCCESS = 19;

    // VCI App升级过程状态提示
    public static final int UPDATE_VCI_APP_DEMO_BIN_START = 238;
    public static final int UPDATE_VCI_APP_DEMO_BIN_FINISH = 239;
    /**
     * The what value of progress messages. It differs from every result code, so a Handler can
     * tell progress apart from the final result.
     */
    public static final int WRITE_STATE = 10000;

    /**
     * Section i begins at mStartAddress + i * mOneOfSection and holds the erase count (4 bytes) at
     * +0, the file size (4) at +4, the CRC32 (4) at +8 and the content from +12. With a start of
     * 0, section 2 begins at 2 * 4194304 = 0x00800000, and its CRC sits at 0x00800008.
     */
    private int mStartAddress = 0; // Flash写入区的起始地址
    private int mOneOfWipeTimesSize = 4; // 4个字节用来保存擦除次数
    private int mOneOfFileSize = 4; // 4个字节用来描述升级的文件大小
    private int mOneOfCRCSize = 4; // 4个字节用来保存文件的CRC32
    private int mFlashSize = 0;// 返回的flash总大小
    /**
     * Filled from the C7 reply. The erase command asks for mOneOfSection / mWipeUnit units, so a
     * unit of 4096 gives 4194304 / 4096 = 1024.
     */
    private int mWipeUnit = 1;// 最小擦除单元;
    private int mOneOfSection = 4194304; // 每个分区的大小
    /**
     * The section that the whole chain reads, erases and writes. Only the overloads taking
     * writeFlashSection set it, so the first overload reuses whatever value is left (0 at start).
     */
    private int mCurrentSection = 0; // 当前分区的序号
    /**
     * findCRC32FromFlash treats an index above SECTION_COUNT - 1 as past the last section.
     */
    public static int SECTION_COUNT = 8; //分区的个数，总共8个
    /**
     * Tells getReadDataFromFlash what a CA reply holds: 0 means compare the 4 bytes with the file
     * CRC, and 1 means treat them as the stored erase count.
     */
    private int mReadStep = 0; // 读取步骤
    /**
     * The position in the write chain, advanced by getWriteDataFromFlashSuccess. run() resets it
     * to stepWipeTimes, and a CB reply arriving at that value is taken as the verify of an already
     * matching section.
     */
    private int mWriteStep = 0;// 写入步骤
    /**
     * Bytes of mFileContent already sent. It is also the offset after the 12-byte header where the
     * next chunk goes.
     */
    private int sendedLength = 0;// 当前已经发送的长度
    private int mFailedTimes = 0;//尝试的次数
    /**
     * The loop flag of run(). Terminal parser branches and error paths clear it, usually after
     * setting ecuWriteResult.
     */
    private boolean mIsReceiving = false; //是否处在接数据的循环中
    /**
     * Sections that passed the CRC check. checkCrcSuccess appends to it and run() does not empty
     * it, so entries accumulate across transfers on the singleton.
     */
    private List<Integer> wipeList = new ArrayList ();//擦除的list

    /**
     * Holds -1 until a branch stores a result code. Whatever value is held when the loop ends is
     * the value reported.
     */
    private int ecuWriteResult = -1;
    private Message mMessage;
    boolean bstartSend = false;
    // 写入Flash的各个步骤
    private final int stepWipeTimes = 0;
    /**
     * The write steps run in the order erase count, file size, content, CRC, verify. mReadStep
     * also uses the values 0 and 1.
     */
    private final int stepWriteTimes = 1;
    private final int stepWriteContent = 2;
    private final int stepWriteCRC = 3;
    private final int stepCheckCRC = 4;
    // 空数据的次数
    private int mReceiveEmptyDataCount = 0;
    /**
     * The last whole-percent progress reported. It starts at -1 so that the first chunk always
     * triggers a report.
     */
    private int mTempProgress = -1;


    // 单例模式
    private ECUWriteThread() {
    }

    /**
     * 接收反馈数据分析
     */
    private int ReceiveDataAnalytical(int step, int size, byte[] data) throws IOException {
        // Appends new bytes to the shared ByteBuffer and reacts to the frame at its front. Most
        // branches either send the next command, which moves the chain on, or clear mIsReceiving
        // with a result code. Returns 99 only for a valid C7 flash-info reply and 0 otherwise. A
        // frame left unconsumed stays at index 0 for the next call.
        int nResult = 0; // 0，未完成;99已完成

        // The recursive call passes null and 0 so that it reparses what is already buffered
        // without appending anything.
        if (null != data && size > 0) {
            ByteBuffer.Append(data, size);
        }

        LogMds.i(TAG, "帧头为：" + Integer.toHexString(ByteBuffer.mbData[0] & 0xff));
        // Each case checks fixed offsets: byte 3 holds the status for C1, C8 and CC, byte 7 (after
        // the 4-byte address) for C9, CA and CB, and byte 2 holds the frame length for C7.
        switch (ByteBuffer.mbData[0]) {
            // 所有帧 帧头的分析

            case (byte) 0xC1:
                // This is the reply to the reset frame, and 82 is the character code of 'R'. Any
                // other byte 3 counts as failure, giving result 9.
                if ((byte) 0xC1 == ByteBuffer.mbData[0] && 82 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "0xCC 00 装载成功，结束循环");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_CC_SUCCESS;
                } else {
                    LogMds.i(TAG, "CA 01 应用程序大小超限");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_CC_FAILED;
                }
                break;

            // VCI回传擦除FLASH块的信息
            case (byte) 0xC8:
                // 第3字节为00，表示擦除成功
                if ((byte) 0xC8 == ByteBuffer.mbData[0] && 0x00 == ByteBuffer.mbData[3]) {

                    // The erase succeeded, so the write chain restarts at the erase-count step and
                    // writes wipetimes + 1 at the section base. Its C9 reply then drives
                    // getWriteDataFromFlashSuccess.
                    mWriteStep = stepWipeTimes;
                    // mCurrentSection 当前正在擦除的section
                    LogMds.i(TAG, "C8 接收正确:" + mCurrentSection);
                    startWriteWipeTimes(mStartAddress + (mCurrentSection * mOneOfSection)); // step1 写入擦除次数
                    ByteBuffer.clear();
                } else {
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_WIPE_FLASH_ERROR; //程序擦除失败无法写入文件的结果码6
                }

                break;
            // VCI回传写入FLASH的结果
            case (byte) 0xC9:
                // A status of 0 advances to the next write step and a status of 1 ends with result
                // 5. Any other status leaves the buffer untouched and the loop keeps polling.
                if ((byte) 0xC9 == ByteBuffer.mbData[0] && 0 == ByteBuffer.mbData[7]) {
                    getWriteDataFromFlashSuccess();
                    ByteBuffer.clear();
                    mFailedTimes = 0;

                } else if ((byte) 0xC9 == ByteBuffer.mbData[0] && 1 == ByteBuffer.mbData[7]) {
                    getWriteDataFromFlashFailed();
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_WRITE_FLASH_ERROR; //刷写数据到FLASH（写入文件）失败 结果码为5
                }
                break;
            // VCI回传从FLASH读取的数据
            case (byte) 0xCA:
                LogMds.i(TAG, "CA 接收正确");
                // A status of 0 means the read data follows the 8-byte header (command, length,
                // address, status).
                if ((byte) 0xCA == ByteBuffer.mbData[0] && 0 == ByteBuffer.mbData[7]) {
                    LogMds.i(TAG, "CA 00 接收正确");

                    byte[] fileContent = new byte[4];
                    Arrays.fill(fileContent, (byte) 0);// 执行完成，里面的数据会进行更新

                    // 数据长度 = 帧长 - 帧头 1 - 帧长 2 - 地址 4 - 状态 1 - 校验 1
                    int frameLength = ByteBuffer.mbData[2] & 0xFF;
                    // The big-endian length of the whole frame, so a 13-byte frame gives 13 - 9 =
                    // 4 data bytes.
                    frameLength |= ((ByteBuffer.mbData[1] << 8) & 0xFF00); // 帧长的高字节
                    int dataLength = frameLength - 1 - 2 - 4 - 1 - 1;
                    // Clamped to 0..4 because the chain's reads ask for 4 bytes. A shorter length
                    // leaves zeros at the end of fileContent, which still becomes 8 hex
                    // characters.
                    dataLength = Math.max(0, Math.min(dataLength, fileContent.length));

                    // Drops the 8 header bytes so that the data starts at index 0.
                    ByteBuffer.RemoveBefore(8);
                    dataLength = Math.min(dataLength, ByteBuffer.mbData.length);
                    System.arraycopy(ByteBuffer.mbData, 0, fileContent, 0, dataLength);

                    LogMds.i(TAG, "CA 01 接收正确，内容为:" + byte2HexStr(fileContent));
                    // Always passes 8 uppercase hex characters. getReadDataFromFlash clears the
                    // buffer and sends the next request.
                    getReadDataFromFlash(byte2HexStr(fileContent));

                } else {
                    LogMds.i(TAG, "CA 01 接收错误，超出帧范围");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_READ_FLASH_ERROR; // 从flash中读取失败
                }
                break;
            // VCI回传CRC32校验计算结果信息
            case (byte) 0xCB:
                LogMds.i(TAG, "CB 接收正确");
                if ((byte) 0xCB == ByteBuffer.mbData[0] && 0 == ByteBuffer.mbData[7]) {
                    // 擦除以后的扇区 写入以后，需要进行crc校验
                    LogMds.i(TAG, "CB 校验成功");
                    ByteBuffer.clear();
                    // A CB reply at stepWipeTimes follows the shortcut in getReadDataFromFlash,
                    // where the stored CRC already matched, so the section is accepted without
                    // being rewritten. Otherwise the reply is the verify sent after stepWriteCRC.
                    if (mWriteStep == stepWipeTimes) {
                        checkCrcSuccess();
                    } else {
                        getWriteDataFromFlashSuccess();
                    }

                } else if ((byte) 0xCB == ByteBuffer.mbData[0] && 1 == ByteBuffer.mbData[7]) {
                    LogMds.i(TAG, "CB 校验失败");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_CRC_ERROR; //下位机CRC对比验证比较 结果码为2
                }
                break;

            // 擦除结束VCI安装应用程序
            case (byte) 0xCC:
                // 第3字节为装载应用程序的结果
                if ((byte) 0xCC == ByteBuffer.mbData[0] && 0 == ByteBuffer.mbData[3]) {
                    LogMds.i(TAG, "CC 00 装载成功，结束循环");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_APP_CC_SUCCESS;
                } else {
                    // Byte 3 of a CC reply maps 1 to too large (result 1), 2 to CRC mismatch
                    // (result 2) and 3 to invalid (result 3). Any other non-zero value gives
                    // result 16.
                    if ((byte) 0xCC == ByteBuffer.mbData[0] && 1 == ByteBuffer.mbData[3]) {
                        LogMds.i(TAG, "CA 01 应用程序大小超限");
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_APP_TOO_LARGE;
                    } else if ((byte) 0xCC == ByteBuffer.mbData[0] && 2 == ByteBuffer.mbData[3]) {
                        LogMds.i(TAG, "CA 02 文件完整性校验不通过");
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_APP_CRC_ERROR; // 匹配工具程序升级crc不通过
                    } else if ((byte) 0xCC == ByteBuffer.mbData[0] && 3 == ByteBuffer.mbData[3]) {
                        LogMds.i(TAG, "CA 03 应用程序非法");
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_APP_INVALID;
                    } else {
                        mIsReceiving = false;
                        //CC错误匹配不成功
                        ecuWriteResult = RESULT_APP_CC_ERROR;
                    }
                }

                break;

            // VCI FLASH 信息反馈
            case (byte) 0xC7:

                // 帧长为0x0C，表示接收正确
                if ((byte) 0xC7 == ByteBuffer.mbData[0] && 0x0C == ByteBuffer.mbData[2]) {
                    LogMds.i(TAG, "接收正确");
                    // Reads the flash size and erase unit from this frame before clear() empties
                    // the buffer.
                    getFlashInfoReceiver();// 获取flash的总大小
                    nResult = 99;
                    ByteBuffer.clear();
                    // 接收到FLASH信息以后，开始查找分区中保存的CRC32
                    findCRC32FromFlash();
                    // Sets the read step to CRC comparison for the coming CA reply.
                    mReadStep = stepWipeTimes;
                }
                break;

            // 回应 00 00 05 点到点数据报文：帧长(2) + 长度(1) + 错误码(1) + 校验(1)
            case 0x00:
                LogMds.i(TAG, "首位00");
                // Five bytes make a plain acknowledgement: 00 00 05, an error code and a checksum.
                // For error 0 the checksum is 0+0+5+0 = 5, and for error 1 it is 6.
                if (ByteBuffer.mnLength >= 5) {
                    if (ByteBuffer.mbData[0] == 0x00 && ByteBuffer.mbData[1] == 0x00 &&
                            5 == ByteBuffer.mbData[2] &&
                            ByteBuffer.mbData[3] == 0x00 && 5 == ByteBuffer.mbData[4] //错误码为00 ，正确响应
                    ) {
                        LogMds.i(TAG, "下位机返回成功的报文");
                        // Only the reset command finishes on a bare acknowledgement. During a
                        // write the acknowledgement is consumed and parsing goes on.
                        if (mEcuWriteType == ECU_WRITE_COMMAND) {
                            LogMds.i(TAG, "VCI复位成功");
                            mIsReceiving = false;
                        }

                        // 消耗掉一个数据包长度
                        ByteBuffer.RemoveBefore(5);
                        // More than one byte left means another frame arrived in the same read, so
                        // it is parsed now rather than on the next poll.
                        if (ByteBuffer.mnLength > 1)///因为每一个数据包都要用ECU发过来的数据进行分析，故此处也判断一下
                        {
                            // 解析下一条指令
                            ReceiveDataAnalytical(step, 0, null);
                        }

                    } else if (ByteBuffer.mbData[0] == 0x00 && ByteBuffer.mbData[1] == 0x00 &&
                            5 == ByteBuffer.mbData[2] &&
                            1 == ByteBuffer.mbData[3] && 6 == ByteBuffer.mbData[4] //错误码为01 ，不知道是什么错误
                    ) {

                        // Error code 1 clears the buffer and ends with result 7. Any other 5-byte
                        // pattern starting with 00 also gives result 7 but leaves the buffer as it
                        // is.
                        LogMds.i(TAG, "》》》下位机返回失败的报文，原因未知");
                        ByteBuffer.clear();
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_UNKNOW_DATA_ERROR; //未知错误，结果码为RESULT_UNKNOW_DATA_ERROR = 7;
                    } else {
                        LogMds.i(TAG, "未知报文，待分析");
                        mIsReceiving = false;
                        ecuWriteResult = RESULT_UNKNOW_DATA_ERROR; //未知错误，结果码为RESULT_UNKNOW_DATA_ERROR = 7
                    }
                } else { // 数据不足，停止接收
                    // A leading 00 with fewer than 5 bytes buffered ends the transfer at once
                    // instead of waiting for more input.
                    LogMds.i(TAG, "数据不全，停止接收");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_RECEIVER_DATA_NOT_COMPLETE; //数据接受不全 RESULT_RECEIVER_DATA_NOT_COMPLETE = 12;
                }
                break;

            // VCI重启的应答
            case 0x05:
                LogMds.i(TAG, "首位05");
                // The expected reply is 05 00 06 'O' 'K' A5, where the last byte is the checksum
                // 0x05 + 0x06 + 0x4F + 0x4B = 0xA5.
                if (ByteBuffer.mnLength >= 6 &&
                        0x05 == ByteBuffer.mbData[0] &&
                        0x00 == ByteBuffer.mbData[1] &&
                        0x06 == ByteBuffer.mbData[2] &&
                        'O' == ByteBuffer.mbData[3] &&
                        'K' == ByteBuffer.mbData[4] &&
                        (byte) 0xA5 == ByteBuffer.mbData[5]
                ) {
                    LogMds.i(TAG, "重启成功");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_RESET_SUCCESS; //重启成功 结果码13
                } else {
                    LogMds.i(TAG, "重启失败");
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_VCI_RESET_FAILED; //重启失败 结果码14
                }
                break;

            // Any unrecognised first byte ends the transfer with result 5.
            default:
                LogMds.i(TAG, "其他");
                mIsReceiving = false;
                ecuWriteResult = RESULT_WRITE_FLASH_ERROR; //刷写数据到FLASH（写入文件）失败
                break;
        }
        // A return of 99 tells run() to increment its step counter.
        return nResult;
    }


    // 擦除以后的扇区 写入以后，需要进行crc校验
    // 如果crc合格，添加到 wipelist 中，再装载程序或结束写入
    private void checkCrcSuccess() {
        // Called once the device reports the section's CRC as good, either after a fresh write or
        // when the stored CRC already matched.
        LogMds.i(TAG, "添加到list中的块" + String.valueOf(mCurrentSection));
        wipeList.add(mCurrentSection);
        for (int i = 0; i < wipeList.size(); i++) {
            LogMds.i(TAG, "wipeList中的块" + String.valueOf(wipeList.get(i)));
        }
        // 文件写入到VCI存储器，步骤结束判断
        if (mEcuWriteType == ECU_WRITE_EXE) {
            // The install address is the section's file-size field at +4, the same address used
            // for the CRC verify. The CC reply then sets the final result.
            installAppInVci(mStartAddress + (mCurrentSection * mOneOfSection) + mOneOfWipeTimesSize); // step3安装程序
        } else if (mEcuWriteType == ECU_WRITE_FILE) {
            // A data file is not installed, so the loop ends here with result 17. The hex address
            // is only logged.
            String address = getStringAddr(mStartAddress + (mCurrentSection * mOneOfSection));// step4
            LogMds.i(TAG, "数据刷写成功,本次刷写的falsh首地址 address= 0x" + address);
            mIsReceiving = false;// 结束接收循环
            ecuWriteResult = RESULT_WRITE_FILE_SUCCESS; //数据刷写成功 结果码17
        }
    }

    /**
     * 把地址转成十六进制字符串
     */
    private String getStringAddr(int intAddr) {
        // Returns the big-endian 4-byte hex form of an address, so 8388608 gives "00800000".
        byte[] addr = new byte[4];
        Arrays.fill(addr, (byte) 0);
        addr[0] = (byte) ((intAddr & 0xFF000000) >> 24);
        addr[1] = (byte) ((intAddr & 0x00FF0000) >> 16);
        addr[2] = (byte) ((intAddr & 0x0000FF00) >> 8);
        addr[3] = (byte) (intAddr & 0x000000FF);

        return byte2HexStr(addr);
    }

    /**
     * @description 获取存储在VCI中的CRC32验证码信息
     */
    private void findCRC32FromFlash() {
        // Starts the read phase by requesting the 4 CRC bytes at offset 8 of mCurrentSection.
        // getReadDataFromFlash compares the CA reply.
        LogMds.i(TAG, "当期寻找的块：" + mCurrentSection);

        // A negative index stops the loop without storing a result, so the value already held is
        // reported.
        if (mCurrentSection < 0) {
            mIsReceiving = false;
            mCurrentSection = 0;
        } else if (mCurrentSection > SECTION_COUNT - 1) {
            // Past the last section the erase count is read instead. readWipeTimesFromFlash then
            // only resets the index to 0, because the index is 8 or more.
            LogMds.i(TAG, "8个分区都没有正确结果，开始down新的文件到vci，开始读取擦除次数");
            readWipeTimesFromFlash();
            mReadStep = stepWriteTimes;
        } else {
            // 读取当前分区中保存的CRC32，共4个字节
            readDataFromFlash(mStartAddress + mOneOfWipeTimesSize + mOneOfFileSize + mCurrentSection * mOneOfSection, 4);
        }
    }

    /**
     * @description 读取FLASH存储器信息，对应于第一步读取 擦除次数
     */
    private void readWipeTimesFromFlash() {
        // Requests the 4-byte erase count at the section base. For an index of 8 or more it only
        // resets the index to 0 and sends nothing.
        if (mCurrentSection < 8) {
            readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection, 4);
        } else {
            mCurrentSection = 0;
        }

    }

    @Override
    public String toString() {
        return super.toString();
    }

    // 从Flash读到的历史擦除次数（十六进制字符串）
    String wipetimes = "1";

    /**
     * Handles the 4 bytes of a CA reply according to mReadStep. In step 0, a match with the file
     * CRC sends a CB verify of the stored copy, while a mismatch or an empty string switches to
     * reading the erase count. In step 1 the hex count is kept in wipetimes (default "1") and the
     * section is erased. ByteBuffer is cleared before each request so that the next reply starts
     * at index 0.
     */
    private void getReadDataFromFlash(String content) {
        switch (mReadStep) {
            case 0:
                LogMds.i(TAG, "CRC 校验: content:" + content + ", mFileCRC32Value:" + mFileCRC32Value);
                if (!content.equals("") && content.equals(mFileCRC32Value)) {
                    LogMds.i(TAG, "CA 01 接收正确，对比成功");
                    ByteBuffer.clear();
                    ComFileCRC32InVci(mStartAddress + mOneOfWipeTimesSize + mCurrentSection * mOneOfSection); // 去校验存过
                    // mCurrentSection用来标明扇区的大小

                } else {
                    LogMds.i(TAG, "CA 01 接收正确，继续对比");
                    ByteBuffer.clear();
                    readWipeTimesFromFlash();
                    // Set after the request is sent, since the reply is parsed only on a later
                    // loop pass.
                    mReadStep = stepWriteTimes; // 从第二部继续读取
                }
                break;
            // step2，读到擦除次数后，擦除当前分区
            case 1:
                LogMds.i(TAG, ""
                        + " 擦除 mCurrentSection:" + mCurrentSection
                        + ", 区块大小mOneOfSection:" + mOneOfSection
                        + ", 最小擦除mWipeUnit:" + mWipeUnit
                );
                LogMds.i(TAG, "历史擦除次数 :" + content);
                wipetimes = content;
                LogMds.i(TAG, "找到要擦除的块A :" + mCurrentSection);
                ByteBuffer.clear();
                // Erases the whole section, sending the number of erase units that fit in 4194304
                // bytes.
                wipeFlashSection(mStartAddress + (mCurrentSection * mOneOfSection), mOneOfSection / mWipeUnit);
                break;
            default:
        }
    }

    /**
     * 写入擦除次数
     *
     * @param Address
     */
    private void startWriteWipeTimes(int Address) {
        // Parses the last-read count as hex and writes it plus one as 4 big-endian bytes, so
        // "00000003" becomes 00 00 00 04. The Long lets "FFFFFFFF" parse, and its increment wraps
        // to 00 00 00 00 in the 4 bytes.
        LogMds.i(TAG, "原始擦除次数:" + wipetimes);
        Long wTimes = Long.parseLong(wipetimes, 16);
        Long tmpWipetime = wTimes + 1;
        LogMds.i(TAG, "写入擦除次数:" + tmpWipetime);
        byte[] tmpContent = new byte[4];
        Arrays.fill(tmpContent, (byte) 0);
        tmpContent[0] = (byte) ((tmpWipetime & 0xFF000000) >> 24);
        tmpContent[1] = (byte) ((tmpWipetime & 0x00FF0000) >> 16);
        tmpContent[2] = (byte) ((tmpWipetime & 0x0000FF00) >> 8);
        tmpContent[3] = (byte) (tmpWipetime & 0x000000FF);

        writeDataToFlash(Address, tmpContent);

    }

    /**
     * Writes mFileLength as 4 big-endian bytes to the given address, which the caller sets to
     * section base + 4. For example, 2500 becomes 00 00 09 C4.
     */
    private void startWriteFileSize(int Address) {
        int tmplength = mFileLength;
        LogMds.i(TAG, "写入文件大小:" + tmplength);
        byte[] tmpContent = new byte[4];
        Arrays.fill(tmpContent, (byte) 0);
        tmpContent[0] = (byte) ((tmplength & 0xFF000000) >> 24);
        tmpContent[1] = (byte) ((tmplength & 0x00FF0000) >> 16);
        tmpContent[2] = (byte) ((tmplength & 0x0000FF00) >> 8);
        tmpContent[3] = (byte) (tmplength & 0x000000FF);

        writeDataToFlash(Address, tmpContent);
    }

    /**
     * Sends the next chunk of at most 1024 bytes to section base + 12 + sendedLength, then
     * advances sendedLength. A 2500-byte file goes out as 1024, 1024 and 452 bytes, each waiting
     * for its own C9 reply.
     */
    private void startWriteFileContent() {
        int tmpLength = 0;
        if ((mFileLength - sendedLength) >= 1024)    // 4*256
        {
            tmpLength = 1024;
        } else {
            tmpLength = mFileLength - sendedLength;
        }

        byte[] send = new byte[tmpLength];
        Arrays.fill(send, (byte) 0);

        System.arraycopy(mFileContent, sendedLength, send, 0, tmpLength);

        writeDataToFlash(mStartAddress + mCurrentSection * mOneOfSection + 12 + sendedLength, send);
        sendedLength += tmpLength;

        LogMds.i(TAG, "写入文件大小:" + mFileLength + "当前写入大小:" + sendedLength);

        // 进度百分比变化时才通知界面
        int offset = mFileLength > 0 ? (sendedLength * 100) / mFileLength : 100;
        // Reports only when the whole percentage rises: for 2500 bytes the values are 1024 * 100 /
        // 2500 = 40, then 81, then 100. An empty file counts as 100.
        if (offset > mTempProgress) {
            showHandlerSendProgress("", sendedLength, mFileLength);
            mTempProgress = offset;
        }
    }

    /**
     * @description 写入Flash成功后，进入下一个写入步骤
     */
    private void getWriteDataFromFlashSuccess() {


        // Advances the write chain after each successful C9 or CB reply. It sends at most one
        // command per call, so the next reply drives the step after it.
        LogMds.i(TAG, "getWriteDataFromFlash");

        switch (mWriteStep) {
            case stepWipeTimes:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入擦除次数成功");
                mWriteStep = stepWriteTimes;
                // The file size goes at +4, right after the erase count.
                startWriteFileSize(mStartAddress + mCurrentSection * mOneOfSection + 4); // step2 写入文件大小

                break;
            case stepWriteTimes:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件大小，成功:" + (mFileLength - sendedLength));
                mWriteStep = stepWriteContent;
                startWriteFileContent(); // step3 写入文件内容


                break;
            case stepWriteContent:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入文件内容,成功  ");
                // Stays in stepWriteContent until sendedLength reaches mFileLength, and only then
                // writes the CRC at +8.
                if ((mFileLength - sendedLength) > 0) {
                    startWriteFileContent();//没写完,继续写
                } else {
                    mWriteStep = stepWriteCRC;
                    LogMds.i(TAG, "getWriteDataFromFlashSuccess 文件写入成功，写入crc ");
                    writeDataToFlash(mStartAddress + mCurrentSection * mOneOfSection + 8, mFileCRC32Valuebytes); // step4
                }
                break;
            case stepWriteCRC:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 写入crc成功，校验内容");
                mWriteStep = stepCheckCRC;
                // Asks the device to check the stored file, addressed from the size field at +4.
                ComFileCRC32InVci(mStartAddress + mCurrentSection * mOneOfSection + mOneOfWipeTimesSize); // step5 去校验crc
                break;
            case stepCheckCRC:
                LogMds.i(TAG, "getWriteDataFromFlashSuccess 校验文件成功");
                // Returns to the first step before checkCrcSuccess decides whether to install or
                // finish.
                mWriteStep = stepWipeTimes;
                checkCrcSuccess();
                break;


        }
    }

    /**
     * @description 记录写入Flash失败的步骤
     */
    private void getWriteDataFromFlashFailed() {

        // Only logs which write step failed. The caller sets result 5 and stops the loop.
        LogMds.i(TAG, "getWriteDataFromFlashFailed");

        switch (mWriteStep) {
            case stepWipeTimes:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入擦除次数失败");
                break;
            case stepWriteTimes:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件大小失败");
                break;
            case stepWriteContent:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入文件内容失败");
                break;
            case stepWriteCRC:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 写入CRC失败");
                break;
            case stepCheckCRC:
                LogMds.i(TAG, "getWriteDataFromFlashFailed 校验文件失败");
                break;
        }
    }

    /**
     * 重启VCI
     */
    private void restartVCI() {
        // Builds the frame C3 00 05 00 C8, whose last byte is 0xC3 + 0x05 = 0xC8. It writes those
        // 5 bytes, then pauses 300 ms, and I/O errors are only printed.
        byte[] sender = new byte[8];
        Arrays.fill(sender, (byte) 0);
        LogMds.d(TAG, "准备发送重启命令");
        sender[0] = (byte) 0xC3;
        sender[1] = (byte) 0x00;
        sender[2] = (byte) 0x05;
        sender[3] = (byte) 0x00;

        sender[4] = (byte) 0xC8;

        try {
            mOutputStream.write(sender, 0, 5);

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogMds.i(TAG, "发送VCI重启数据后");
    }

    /**
     * Sends the 10-byte reset frame: C1, the length, AA, "RESET" and a checksum. The C1 case of
     * ReceiveDataAnalytical handles the reply.
     */
    private void resetVci() {
        byte[] sender = new byte[10];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xC1;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) 0xAA; //复位下位机

        sender[4] = 'R';
        sender[5] = 'E';
        sender[6] = 'S';
        sender[7] = 'E';
        sender[8] = 'T';

        // The checksum is the byte sum of all earlier bytes, wrapping modulo 256 because each
        // addition is stored back into a byte.
        for (int i = 0; i < sender.length - 1; i++) {
            sender[9] += sender[i];
        }
        mCurrentByte = sender[0];

        try {
            {
                mOutputStream.write(sender, 0, sender.length);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogMds.i(TAG, "发送VCI复位命令后");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取FLASH的容量数据参数
     */
    public void getFlashInfoSender() {
        // Sends the 5-byte flash-info query C7 00 05 00 CC (0xC7 + 0x05 = 0xCC), whose C7 reply
        // starts the read phase. Any exception, including a null stream, is only printed.
        byte[] sender = new byte[5];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xC7;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) 0x00;

        for (int i = 0; i < sender.length - 1; i++) {
            sender[4] += sender[i];
        }
        mCurrentByte = sender[0];
        try {
            {
                mOutputStream.write(sender, 0, sender.length);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析FLASH的容量数据参数
     */
    public void getFlashInfoReceiver() {
        // Reads two big-endian ints from the buffered C7 reply: the flash size from bytes 3..6 and
        // the erase unit from bytes 7..10. It must run before ByteBuffer.clear(), and mWipeUnit
        // then becomes the divisor for the erase count.
        int nTemp = 0;
        nTemp = ByteBuffer.mbData[6] & 0x000000FF;
        nTemp |= ((ByteBuffer.mbData[5] << 8) & 0x0000FF00);
        nTemp |= ((ByteBuffer.mbData[4] << 16) & 0x00FF0000);
        nTemp |= ((ByteBuffer.mbData[3] << 24) & 0xFF000000);
        LogMds.i(TAG, "Flash总大小:" + nTemp);
        mFlashSize = nTemp;

        nTemp = ByteBuffer.mbData[10] & 0x000000FF;
        nTemp |= ((ByteBuffer.mbData[9] << 8) & 0x0000FF00);
        nTemp |= ((ByteBuffer.mbData[8] << 16) & 0x00FF0000);
        nTemp |= ((ByteBuffer.mbData[7] << 24) & 0xFF000000);

        LogMds.i(TAG, "最小擦除单元:" + nTemp);
        mWipeUnit = nTemp;
    }

    /**
     * 擦除指定Flash块
     *
     * @param Address FLASH地址
     * @param Nums    块个数
     */
    public void wipeFlashSection(int Address, int Nums) {
        // Builds the 12-byte C8 frame with a 4-byte address and a 4-byte unit count. It then
        // blocks this thread for 20 s, so the C8 reply is polled only after that pause.
        LogMds.i(TAG, "擦除块:" + Nums);

        byte[] sender = new byte[12];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xC8;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) ((Address & 0xFF000000) >> 24);
        sender[4] = (byte) ((Address & 0x00FF0000) >> 16);
        sender[5] = (byte) ((Address & 0x0000FF00) >> 8);
        sender[6] = (byte) (Address & 0x000000FF);
        sender[7] = (byte) ((Nums & 0xFF000000) >> 24);
        sender[8] = (byte) ((Nums & 0x00FF0000) >> 16);
        sender[9] = (byte) ((Nums & 0x0000FF00) >> 8);
        sender[10] = (byte) (Nums & 0x000000FF);

        for (int i = 0; i < sender.length - 1; i++) {
            sender[11] += sender[i];
        }
        mCurrentByte = sender[0];

        try {
            {
                mOutputStream.write(sender, 0, sender.length);
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogMds.i(TAG, "发送 擦除Flash 后");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向指定Flash地址写入数据
     *
     * @param Address FLASH起始地址
     * @param content 写入的内容
     */
    public void writeDataToFlash(int Address, byte[] content) {
        // 帧长 = 帧头1 + 帧长2 + 地址4 + 内容x + 校验1

        int tmpLength = content.length + 1 + 2 + 4 + 1;
        // The frame length is content + 8, so a 1024-byte chunk gives 1032 = 0x0408, sent as 04 08
        // in bytes 1 and 2.
        byte[] sender = new byte[tmpLength];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xC9;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) ((Address & 0xFF000000) >> 24);
        sender[4] = (byte) ((Address & 0x00FF0000) >> 16);
        sender[5] = (byte) ((Address & 0x0000FF00) >> 8);
        sender[6] = (byte) (Address & 0x000000FF);

        System.arraycopy(content, 0, sender, 7, content.length);

        for (int i = 0; i < sender.length - 1; i++) {
            sender[tmpLength - 1] += sender[i];
        }
        mCurrentByte = sender[0];

        try {
            {
                // There is no pause after writing, because the loop in run() waits for the C9
                // reply.
                mOutputStream.write(sender, 0, sender.length);
                LogMds.i(TAG, "发送 向指定位置写入数据 后");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向ECU发送指定地址读取及读取长度
     *
     * @param Address FLASH起始地址
     * @param Nums    要读出的字节数
     */
    public void readDataFromFlash(int Address, int Nums) {
        // Builds a 12-byte CA request with a 4-byte address and a 4-byte count. The reply has a
        // status at byte 7 and the data after it.
        byte[] sender = new byte[12];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xCA;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) ((Address & 0xFF000000) >> 24);
        sender[4] = (byte) ((Address & 0x00FF0000) >> 16);
        sender[5] = (byte) ((Address & 0x0000FF00) >> 8);
        sender[6] = (byte) (Address & 0x000000FF);
        sender[7] = (byte) ((Nums & 0xFF000000) >> 24);
        sender[8] = (byte) ((Nums & 0x00FF0000) >> 16);
        sender[9] = (byte) ((Nums & 0x0000FF00) >> 8);
        sender[10] = (byte) (Nums & 0x000000FF);

        for (int i = 0; i < sender.length - 1; i++) {
            sender[11] += sender[i];
        }
        mCurrentByte = sender[0];

        try {
            {
                mOutputStream.write(sender, 0, sender.length);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                LogMds.i(TAG, "发送  从指定位置开始读取数据 1:");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * 向ECU发送文件CRC32校验指令
     *
     * @param Address 写入的起始位置
     */
    private void ComFileCRC32InVci(int Address) {
        // Builds an 8-byte CB frame holding only the address. The 2 s pause runs before the loop
        // polls for the CB reply.
        byte[] sender = new byte[8];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xCB;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) ((Address & 0xFF000000) >> 24);
        sender[4] = (byte) ((Address & 0x00FF0000) >> 16);
        sender[5] = (byte) ((Address & 0x0000FF00) >> 8);
        sender[6] = (byte) (Address & 0x000000FF);
        for (int i = 0; i < sender.length - 1; i++) {
            sender[7] += sender[i];
        }
        mCurrentByte = sender[0];

        try {
            LogMds.i(TAG, "发送  校验文档完整性 0:" + byte2HexStr(sender));

            {
                mOutputStream.write(sender, 0, sender.length);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogMds.i(TAG, "发送  校验文档完整性 1:");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向ECU发送装载应用程序指令
     *
     * @param Address 程序的起始位置
     */
    private void installAppInVci(int Address) {
        // Builds an 8-byte CC frame with the program address. Byte 3 of the CC reply gives the
        // install result.
        byte[] sender = new byte[8];
        Arrays.fill(sender, (byte) 0);

        sender[0] = (byte) 0xCC;
        sender[1] = (byte) ((sender.length & 0xFF00) >> 8);
        sender[2] = (byte) ((sender.length & 0x00FF));
        sender[3] = (byte) ((Address & 0xFF000000) >> 24);
        sender[4] = (byte) ((Address & 0x00FF0000) >> 16);
        sender[5] = (byte) ((Address & 0x0000FF00) >> 8);
        sender[6] = (byte) (Address & 0x000000FF);

        for (int i = 0; i < sender.length - 1; i++) {
            sender[7] += sender[i];
        }
        mCurrentByte = sender[0];
        try {
            LogMds.i(TAG, "发送  装载应用程序 前:" + byte2HexStr(sender));

            {
                mOutputStream.write(sender, 0, sender.length);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogMds.i(TAG, "发送   装载应用程序 后:");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * byte 转成 String
     *
     * @param b 字节数组
     * @return 十六进制的的大写字符串
     */
    @SuppressLint("DefaultLocale")
    public String byte2HexStr(byte[] b) {
        // Produces two uppercase, zero-padded hex digits per byte, so {0x0A, 0xFF} gives "0AFF".
        // An empty array gives an empty string.
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }

        }
        return hs.toUpperCase();
    }

    /**
     * Creates the shared instance on first use and returns it.
     */
    public static ECUWriteThread getInstance() {
        if (mInstance == null) {
            synchronized (ECUWriteThread.class) {
                mInstance = new ECUWriteThread();
            }
        }
        return mInstance;
    }


    // 实例化对象，开启子线程.调用者不需要自己开启线程
    public void setAndRunEcuWrite(BluetoothSocket socket, String filePath, int type, Handler handler) {
        // 停止APP获取ECU数据线程
        BluetoothDataTransfer.getInstace().setStart(false);//禁止APP接受数据
        // Blocks app-side Bluetooth reception, records the inputs and starts a new worker over
        // this instance. mCurrentSection is left as it is.
        this.mSocket = socket;
        mfilePath = filePath;
        mEcuWriteType = type;

        mHandler = handler;

        mThread = new Thread(this);
        mThread.start();

    }

    // 指定要写入的分区
    public void setAndRunEcuWrite(BluetoothSocket socket, String filePath, int ecuWriteType, int writeFlashSection, Handler handler) {
        // 停止APP获取ECU数据线程
        BluetoothDataTransfer.getInstace().setStart(false);//禁止APP接受数据
        // Same as the overload above, except that it also sets the target section before the
        // worker starts.
        this.mCurrentSection = writeFlashSection;
        this.mSocket = socket;
        mfilePath = filePath;
        mEcuWriteType = ecuWriteType;
        mHandler = handler;

        mThread = new Thread(this);
        mThread.start();

    }

    // 由byte[]数组输入，并指定要写入的分区
    public void setAndRunEcuWrite(BluetoothSocket socket, byte[] bytesFile, int ecuWriteType, int writeFlashSection, Handler handler) {
        // 停止APP获取ECU数据线程
        BluetoothDataTransfer.getInstace().setStart(false);//禁止APP接受数据
        this.mCurrentSection = writeFlashSection;
        this.mSocket = socket;
        // The array is used only when run() finds no file at mfilePath for an ECU_WRITE_FILE
        // transfer. The reference stays in the field for later transfers.
        mBytesFile = bytesFile;
        mEcuWriteType = ecuWriteType;
        mHandler = handler;

        mThread = new Thread(this);
        mThread.start();

    }

    /**
     * Sends the reset command and waits for it by joining the worker, reusing the last socket. It
     * acts only while a file path is still set and clears the path afterwards, so a second call
     * does nothing until the next path-based write.
     */
    public void sendResetVciCommand() {
        // 停止APP获取ECU数据线程
        if (!TextUtils.isEmpty(mfilePath)) {
            BluetoothDataTransfer.getInstace().setStart(false);//禁止APP接受数据
            mEcuWriteType = ECU_WRITE_COMMAND;
            mThread = new Thread(this);
            mThread.start();
            try {
                mThread.join(); // 保证复位命令操作执行完
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mfilePath = "";
        }
    }


    @Override
    public void run() {
        // Resets the per-transfer state before anything is sent, because the singleton keeps
        // values from the previous run.
        mReceiveEmptyDataCount = 0;
        try {
            int nSize = 0;
            int nStep = 0;
            mIsReceiving = true;
            sendedLength = 0;
            mFileLength = 0;
            ecuWriteResult = -1;
            mTempProgress = -1;
            mWriteStep = stepWipeTimes;

            LogMds.i(TAG, "开始建立连接");

            // Without a connected socket the loop is skipped and 11 is reported. The preparation
            // below still runs.
            if (mSocket != null && mSocket.isConnected() == true) {
                LogMds.i(TAG, "蓝牙已经连上！");
                mInputStream = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();
            } else {
                LogMds.i(TAG, "蓝牙未连接");
                mIsReceiving = false;
                ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;// 蓝牙断开连接       // 11
            }

            // Emptied so that leftover bytes from an earlier transfer are not taken as a reply.
            ByteBuffer.clear();
            if (mEcuWriteType == ECU_WRITE_EXE) {
                File file = new File(mfilePath);
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(mfilePath);
                    try {
                        // The length comes from available() and the whole file is read in one
                        // call.
                        mFileLength = fis.available();
                        mFileContent = new byte[mFileLength];
                        Arrays.fill(mFileContent, (byte) 0);// 执行完成，里面的数据会进行更新
                        nSize = fis.read(mFileContent);
                    } finally {
                        fis.close();
                    }

                    // If the single read returned fewer bytes, no encryption or CRC is done, yet
                    // the C7 query is still sent. Otherwise the CRC32 is taken after
                    // BinEncryptUtils.encryption runs, so it covers the bytes later written to
                    // flash.
                    if (nSize == mFileLength) {
                        mFileLength = mFileContent.length;
                        LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);

                        // 加密
                        BinEncryptUtils.encryption(mFileContent, mFileLength);

                        // CRC32
                        mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                        mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
                        LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);
                    }
                    getFlashInfoSender();
                } else {
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_FILE_NOT_FOUND; // 文件不存在 RESULT_FILE_NOT_FOUND = 10
                }
            } else if (mEcuWriteType == ECU_WRITE_FILE) {
                File file = new File(mfilePath);
                if (file.exists()) {
                    // Depending on DebugState, data files are either decrypted or read as hex text
                    // and converted to bytes. A null decryption result becomes an empty array.
                    if (DebugState.getInstance().isEncrypted()) {
                        byte[] byteContent = BinEncryptUtils.decryptTxtFile(mfilePath);
                        if (byteContent == null) {
                            byteContent = new byte[0];
                        }
                        mFileContent = byteContent;
                    } else {
                        mFileContentS = ImportDataFile.readFromFile(mfilePath, "");
                        mFileContent = Function.hexStringToBytes(mFileContentS);
                    }

                    mFileLength = mFileContent.length;
                    LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);

                    // CRC32
                    mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                    mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
                    LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);

                    getFlashInfoSender();
                } else if (mBytesFile != null && mBytesFile.length > 0) {
                    // Used when no file exists at mfilePath but a non-empty byte array was
                    // supplied.
                    mFileContent = mBytesFile;
                    mFileLength = mFileContent.length;
                    LogMds.i(TAG, "读取文件成功，长度：" + mFileLength);

                    // CRC32
                    mFileCRC32Valuebytes = Crc_32.getCRC32(mFileContent);
                    mFileCRC32Value = byte2HexStr(mFileCRC32Valuebytes);
                    LogMds.i(TAG, "读取文件成功，CRC：" + mFileCRC32Value);

                    getFlashInfoSender();
                } else {
                    mIsReceiving = false;
                    ecuWriteResult = RESULT_FILE_NOT_FOUND; // 文件不存在 RESULT_FILE_NOT_FOUND = 10

                }
            } else if (mEcuWriteType == ECU_WRITE_COMMAND && mIsReceiving) {
                // The reset needs no file or flash query, and it is sent only when the socket was
                // found connected.
                resetVci();
            }

            // Each read takes up to 128 bytes. Longer replies are appended to ByteBuffer across
            // reads.
            byte[] reciver = new byte[128];
            BluetoothDataTransfer.getInstace().setStart(false);//禁止APP接受数据
            while (mIsReceiving == true) {
                LogMds.i(TAG, "---mSocket---" + mSocket.isConnected());
                // Checked on every pass, so a dropped link ends the loop with result 11.
                if (!mSocket.isConnected()) {
                    ecuWriteResult = RESULT_BLUETOOCH_DISCONNET;// 蓝牙断开连接
                    mIsReceiving = false;
                    break;
                }

                Arrays.fill(reciver, (byte) 0);
                // Reads only what is already available, so the read below does not block.
                nSize = mInputStream.available(); // 接收数据的内存空间 接受命令的循环
                LogMds.i(TAG, "反馈数据的有效长度 mInputStream.available()：" + nSize);

                if (nSize > 0)// 必须一次性处理
                {
                    mReceiveEmptyDataCount = 0;
                    nSize = mInputStream.read(reciver);
                    LogMds.i(TAG, "-->反馈数据长度：" + nSize);
                    int nResult = ReceiveDataAnalytical(nStep, nSize, reciver);

                    if (nResult == 99) {
                        nStep++;
                    }
                } else {
                    // Empty polls are counted and the count resets whenever data arrives. 300
                    // consecutive empty polls at 50 ms each, about 15 s, end the loop with result
                    // 15. Pauses inside the send helpers are not counted.
                    mReceiveEmptyDataCount++;
                    if (mReceiveEmptyDataCount < 300) {
                        if (mReceiveEmptyDataCount > 50 && (mReceiveEmptyDataCount % 10) == 0) {
                        }

                        // 没有返回数据
                        LogMds.i(TAG, "接收不到数据的次数moReceiveEmptyDataCount：" + mReceiveEmptyDataCount);
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // 多次没有收到正常的结果，跳出循环
                    } else {
                        ecuWriteResult = RESULT_RECEIVER_DATA_TIME_OUT;     // 超时： 15
                        mIsReceiving = false;
                        break;
                    }

                }
            }

            // Reports the result, but no message is sent for the reset command.
            returnEcuWriteResult(ecuWriteResult);

            // Reception is re-enabled here and also inside returnEcuWriteResult.
            BluetoothDataTransfer.getInstace().setStart(true);//允许APP接受数据
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O error reports whatever result is stored at that point, and
            // returnEcuWriteResult re-enables reception.
            returnEcuWriteResult(ecuWriteResult);
        }
    }

    /**
     * Reads the first 128 bytes of section mCurrentSection straight into ByteBuffer.mbData,
     * bypassing the parser. It logs them next to the first 128 file bytes, which copyOfRange pads
     * with zeros for shorter files, and then stops the loop.
     */
    private void readCurrentSectionFile() throws IOException {
        byte[] readFileByte = Arrays.copyOfRange(mFileContent, 0, 128);
        Log.e("TAG", "readFileByte - >" + Arrays.toString(readFileByte));

        readDataFromFlash(mStartAddress + mCurrentSection * mOneOfSection, 128);

        byte[] ecuByteFile = ByteBuffer.mbData;
        int ecuByteFileSize = mInputStream.available();
        if (ecuByteFileSize > 0) {
            ecuByteFileSize = mInputStream.read(ecuByteFile);
        }
        Log.e("TAG", "ecuByteFileSize - >" + ecuByteFileSize);
        Log.e("TAG", "ecuByteFile - >" + Arrays.toString(ecuByteFile));
        mIsReceiving = false;
    }

    /**
     * 发送写入进度到界面
     *
     * @param task：任务描述信息
     * @param state：当前已写入的长度
     * @param total：文件总长度
     */
    private void showHandlerSendProgress(String task, int state, int total) {

        // Sends a WRITE_STATE message carrying a WriteStateBean. If the socket has dropped, the
        // message uses code 11 instead and the loop is told to stop.
        int mWhat = WRITE_STATE;
        // 判断蓝牙连接
        if (mSocket.isConnected() == false) {
            mWhat = RESULT_BLUETOOCH_DISCONNET; // 蓝牙断开连接
            mIsReceiving = false;
        }

        WriteStateBean writeStateBean = new WriteStateBean();
        writeStateBean.setTask(task);
        writeStateBean.setState(state);
        writeStateBean.setTotal(total);
        if (mHandler != null) {
            Message handlerMsg = Message.obtain();
            handlerMsg.what = mWhat;
            handlerMsg.obj = writeStateBean;
            mHandler.sendMessage(handlerMsg);
        }
    }

    /**
     * A null or disconnected socket overrides the code with 11. For writes, the streams are
     * dropped and the code goes to the Handler in both what and arg1. For the reset command the
     * result is not sent and the streams are kept.
     */
    private void returnEcuWriteResult(int resultState) {
        int retunResult = resultState;
        // 判断蓝牙连接
        if (mSocket == null || mSocket.isConnected() == false) {
            retunResult = RESULT_BLUETOOCH_DISCONNET;
            mIsReceiving = false;
        }

        BluetoothDataTransfer.getInstace().setStart(true);//允许APP接受数据

        // 屏蔽掉VCI复位命令的返回结果
        if (mEcuWriteType != ECU_WRITE_COMMAND) {

            //设置物件为空
            mInputStream = null;
            mOutputStream = null;

            // 用Handler 通知外部，ECU是否写完
            if (mHandler != null) {
                Message message = Message.obtain();
                message.what = retunResult;
                message.arg1 = retunResult;
                mHandler.sendMessage(message);
            }

        }

    }
}
