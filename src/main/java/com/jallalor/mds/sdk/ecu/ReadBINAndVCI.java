/*
 * Reads version fields from a VCI over a Bluetooth socket, picks a newer local firmware bin from
 * XML catalogues, and sends it to the device in YMODEM-style frames. isUpdateVCI calls ReadVCIInfo
 * itself, and the list it returns has the shape that start expects. RefreshVCIThread.run sends a
 * fixed command handshake and waits for a 0x43 reply, then feeds every incoming chunk to
 * receiveDataAnalyse. That method answers each prompt with the next frame: a 128-byte header,
 * 1024-byte data blocks, a single 0x04 byte, an all-zero closing frame and then
 * CMMD_START_PROGRAM. The streams, frame counters, three end flags and mIsReceiving are instance
 * fields shared by these methods, so two transfers on one instance would share them. Failure and
 * finish paths call threadFinish, which sends CMMD_START_UPDATE_VCI and reports to the
 * BroadUpdatePro listener.
 */
package com.jallalor.mds.sdk.ecu;

import android.bluetooth.BluetoothSocket;

import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.SetAndGetXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the socket streams and transfer counters as instance fields that ReadVCIInfo, isUpdateVCI
 * and the inner RefreshVCIThread all work on; isDownloadBIN and the check helpers are static and
 * use none of them.
 */
public class ReadBINAndVCI {
    public BroadUpdatePro broadUpdatePro;
    private static final String TAG = "Refresh";
    /**
     * Payload size of each data frame. YModemSendContent writes BLOCK_SIZE + 5 bytes per frame (3
     * header bytes, 1024 data bytes, 2 CRC bytes) and steps file offsets by this size.
     */
    public static final int BLOCK_SIZE = 1024;
    /**
     * check block check ok
     */
    public static final byte[] CMMD_CHECK_CRC_SUCESS = {0x00, 0x00, 0x05, 0x00, 0x05};
    /**
     * check block check fail
     */
    public static final byte[] CMMD_CHECK_CRC_FAIL = {0x00, 0x00, 0x05, 0x01, 0x06};
    /**
     * start update VCI
     */
    public static final byte[] CMMD_START_UPDATE_VCI = { (byte) 0xC3, 0x00, 0x05, 0x00, (byte) 0xC8 };
    /**
     * read VCI information
     */
    public static final byte[] CMMD_READ_VCI = { (byte) 0xC4, 0x00, 0x05, 0x00, (byte) 0xC9};
    /**
     * system reset
     */
    public static final byte[] CMMD_RESTART = {0x05, 0x00, 0x05, 0x00, 0x0A};
    /**
     * return data to notify check
     */
    public static final byte[] CMMD_OK = {0x05, 0x00, 0x06, 0x4F, 0x4B, (byte) 0xA5};
    /**
     * download sdk bin
     */
    public static final byte[] CMMD_DOWNLOAD_SDK = {0x05, 0x00, 0x05, 0x03, 0x0D};
    /**
     * download app bin
     */
    public static final byte[] CMMD_DOWNLOAD_APP = {0x05, 0x00, 0x05, 0x04, 0x0E};
    /**
     * start program
     */
    public static final byte[] CMMD_START_PROGRAM = {0x05, 0x00, 0x05, 0x02, 0x0C};
    /**
     * bluetooth communication force
     */
    public static final byte[] CMMD_BLUETOOTH_COMMUNICATION_FORCE = {0x05, 0x00, 0x05, (byte) 0xD0, (byte) 0xDA};
    /**
     * Set from the socket by ReadVCIInfo and by run, and set back to null by threadFinish, so
     * after a finish neither stream is usable until one of those methods runs again.
     */
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    /**
     * Controls the receive loops in ReadVCIInfo and run. run never sets it to true, so its
     * transfer loops proceed only if it is already true, as ReadVCIInfo leaves it after parsing a
     * reply. receiveDataAnalyse or a lost link clears it to end the transfer.
     */
    boolean mIsReceiving = false;
    /**
     * Frame number written into each frame header. As a byte it wraps after 255. The third header
     * byte is computed as 0xFF minus it, so index 1 pairs with 0xFE and (byte) 0x80 pairs with
     * 0x7F.
     */
    byte mbYmodemIndex = 0x00;
    /**
     * Full block number of the next frame, used for file offsets. It is not taken modulo 256.
     */
    private int mnYmodemBlock = 0;
    /**
     * Three end flags that YModemSendContent sets in order once the file offset passes the length:
     * after the 0x04 byte, after the zero closing frame, and after the start-program command. run
     * clears all three before each file.
     */
    boolean mbFileIsEnd = false;
    boolean mbYmodemIsEnd = false;
    boolean mbFlowIsEnd = false;
    /**
     * Byte count of the file being sent, taken when the header frame is built. It sizes
     * mbaFileContent, the decimal length in the header, and the last short block.
     */
    int mnHardFileLength = 0;
    /**
     * Chooses the code reported in threadFinish: "APP" reports 0 and "SDK" reports 1. ReadVCIInfo
     * and run both overwrite it.
     */
    String msBINType = "APP";
    /**
     * Path of the file to send. run replaces it with the chosen BinInfo URL before the first frame
     * is built.
     */
    String msHardFile = "/mnt/sdcard/historyLoginUser/SDK_V1.3.bin";
    /**
     * Whole file contents after the call to BinEncryptUtils.encryption; data frames are cut from
     * it at offset (mnYmodemBlock - 1) * BLOCK_SIZE.
     */
    byte[] mbaFileContent = null;
    private boolean catchException = false;
    /**
     *Unpack bin information response
     *<li>if bin = null the packet format error</li>
     */
    public BinInfo ReadVCIInfo(BluetoothSocket socket, String Type) {
        // Returns null on IOException, interrupt, index overrun or a lost link. If no data arrives
        // within about 3 s (10 polls at 300 ms without a whole reply), it returns this BinInfo with
        // no versions set, not null.
        BinInfo binInfo = new BinInfo();
        int connetTime = 0;
        // Stored so that threadFinish, reached on the failure paths below, reports with the
        // listener code for this bin type.
        msBINType = Type;
        // send read vci info command
        try {
            // set unblock senddata and readdata
            BluetoothDataTransfer.getInstace().setStart(false);
            // Reads accumulate here at offset total. Once 128 bytes are gathered, no room is left,
            // and a zero-length read adds nothing more.
            byte[] reciver = new byte[128];
            mInputStream = socket.getInputStream();
            mOutputStream = socket.getOutputStream();
            // The request is written once; the loop below only reads and never resends it.
            mOutputStream.write(CMMD_READ_VCI, 0, CMMD_READ_VCI.length);
            LogMds.d(TAG, "发送读取VCI信息");
            mIsReceiving = true;
            int total = 0;
            while (mIsReceiving) {
                if (!socket.isConnected()) {
                    mIsReceiving = false;
                    threadFinish(0);
                    BluetoothDataTransfer.getInstace().setStart(true);
                    return null;
                }
                // Only the tail past total is zeroed, which keeps the partial reply gathered by
                // earlier polls.
                Arrays.fill(reciver, total, reciver.length, (byte) 0);
                if (mInputStream.available() > 0) {
                    // available() is checked first, so a read is attempted only when bytes are
                    // waiting. The read fills at most the free tail, and total grows by the count
                    // it returns.
                    int nSize = mInputStream.read(reciver, total, reciver.length - total);
                    total += nSize;
                    LogMds.d(TAG, "-->反馈数据长度：" + nSize + "收到的数据："
                            + byte2HexStr(reciver));
                }
                // A reply split across reads is joined before it is parsed.
                if (RwVciUitls.isVciInfoComplete(reciver, total)) {
                    // The reply is located by its first 0xC4 byte. Three bytes from there come
                    // length-prefixed fields in this order: PCB, BL, SDK, APP, then one more.
                    int i = 0;
                    // If no 0xC4 byte is found, i ends at 128 and the first length read lands at
                    // index 131. That throws ArrayIndexOutOfBoundsException, which the catch below
                    // turns into a null result.
                    for(i = 0; i < reciver.length; i++) {
                        LogMds.i(TAG, "reciver count=" + i);
                        if((reciver[i] & 0xFF) == 0xC4) {
                            break;
                        }
                    }
                    // pcb
                    i += 3;
                    // Each field is one length byte followed by that many bytes. Example: with
                    // 0xC4 at index 0 and a PCB length of 4, the PCB text is bytes 4 to 7 and the
                    // BL length byte is at index 8. The length byte is signed, so a value above
                    // 0x7F gives a negative length, which copyOfRange rejects with
                    // IllegalArgumentException; that exception is not among those caught.
                    int len = reciver[i++];
                    int start = i;
                    int end = i + len;
                    // Arrays.copyOfRange pads with zero bytes when only end passes the array
                    // length, so a field cut off by the buffer end yields trailing NUL characters
                    // instead of an exception.
                    byte[] hard = Arrays.copyOfRange(reciver, start, end);
                    // ISO-8859-1 maps each byte to exactly one character, so the string has len
                    // characters. It is a charset every Java platform must provide, so the
                    // encoding lookup does not fail.
                    String pcbString = new String(hard, "ISO-8859-1");
                    LogMds.d(TAG, "pcbString=" + pcbString);
                    binInfo.setPCBVer(pcbString);
                    i = i + len;
                    // blversion
                    len = reciver[i++];
                    start = i;
                    end = i + len;
                    byte[] bl = Arrays.copyOfRange(reciver, start, end);
                    String blString = new String(bl, "ISO-8859-1");
                    LogMds.d(TAG, "blString=" + blString);
                    // The BL field is stepped over by its length so that the SDK length byte is
                    // read from the right place.
                    i = i + len;
                    // sdk
                    len = reciver[i++];
                    start = i;
                    end = i + len;
                    byte[] boot = Arrays.copyOfRange(reciver, start, end);
                    String sdkString = new String(boot, "ISO-8859-1");
                    LogMds.d(TAG, "sdkString=" + sdkString);
                    binInfo.setSDKBINVer(sdkString);
                    i = i + len;
                    // app
                    len = reciver[i++];
                    start = i;
                    end = i + len;
                    byte[] app = Arrays.copyOfRange(reciver, start, end);
                    String appString = new String(app, "ISO-8859-1");
                    LogMds.d(TAG, "appString=" + appString);
                    binInfo.setAPPBINVer(appString);
                    i = i + len;
                    // J2534VCIVersion
                    len = reciver[i++];
                    start = i;
                    end = i + len;
                    byte[] chipID = Arrays.copyOfRange(reciver, start, end);
                    new String(chipID, "ISO-8859-1");
                    // This break leaves mIsReceiving true, and run depends on that to enter its
                    // transfer loops.
                    break;
                } else {
                    // A count of polls that ended without a whole reply.
                    connetTime++;
                    if (connetTime >= 10) {
                        mIsReceiving = false;
                    }
                }
                Thread.sleep(300);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BluetoothDataTransfer.getInstace().setStart(true);
            threadFinish(0);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            BluetoothDataTransfer.getInstace().setStart(true);
            threadFinish(0);
            return null;
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Reached when no 0xC4 marker is found, or when a field starts past the end of the
            // 128-byte buffer.
            ex.printStackTrace();
            BluetoothDataTransfer.getInstace().setStart(true);
            threadFinish(0);
            return null;
        }
        // set unblock senddata and readdata
        BluetoothDataTransfer.getInstace().setStart(true);
        return binInfo;
    }
    /**
     *return bin information's hashmap arraylist ,hashmap contain bin information and the key
     *<li>if read bin version fail return null</li>
     */
    public List<Map<String, BinInfo>> isUpdateVCI(String VCIType,
                                                  BluetoothSocket socket, String BINType) throws Throwable {
        // A device version containing this text counts as needing an upgrade, however its numbers
        // compare.
        String tips = "Not Available Must Be Upgraded";
        String path;
        // The bin type selects which catalogue file must exist. Any other type returns null before
        // the socket is touched.
        if (BINType.equals("APP")) {
            path = WorkPath.mVciDataPath + VCIType + "/" + "APPBINInfo.xml";
        } else if (BINType.equals("SDK")) {
            path = WorkPath.mVciDataPath + VCIType + "/" + "SDKBINInfo.xml";
        } else {
            LogMds.d("XML", "BINType error!");
            return null;
        }
        File file = new File(path);
        List<Map<String, BinInfo>> binUrlList = null;
        // Without the catalogue file, the method returns null without querying the device. With
        // it, the result is an empty list when no candidate qualifies, or a list holding one map
        // with a single key, "SDK" or "APP".
        if (file != null && file.exists()) {
            binUrlList = new ArrayList<>();
            Map<String, BinInfo> tempMap = new HashMap<>();
            List<BinInfo> binInfos = null;
            SetAndGetXML setXml = new SetAndGetXML();
            BinInfo binInfo = new BinInfo();
            // This performs the Bluetooth exchange and sets msBINType; a null reply makes the
            // whole result null.
            binInfo = ReadVCIInfo(socket, BINType);
            if (binInfo == null) {
                LogMds.i(TAG, "----binInfo-----null");
                binUrlList = null;
            } else {
                BinInfo newBinInfo = null;
                if (BINType.equals("SDK")) {
                    binInfos = new ArrayList<>();
                    binInfos = SetAndGetXML.getBINinfos(VCIType, "SDK");
                    for (int i = 0; i < binInfos.size(); i++) {
                        BinInfo tempBinInfo = new BinInfo();
                        tempBinInfo = binInfos.get(i);
                        // An SDK candidate qualifies only if its PCB version equals the device's
                        // exactly, it is newer than the device SDK or the device version contains
                        // tips, and its URL names an existing regular file.
                        if (binInfo.getPCBVer().equals(tempBinInfo.getPCBVer())) {
                            // The digit runs are compared as numbers, so "V1.10" counts as newer
                            // than "V1.9".
                            if ((compareVersion(tempBinInfo.getSDKBINVer(), binInfo.getSDKBINVer()) > 0)
                                    || binInfo.getSDKBINVer().contains(tips)) {
                                // if bin isn't exit continue next time
                                File file1 = new File(tempBinInfo.getURLVer());
                                if (file1 != null && file1.exists()) {
                                    if (file1.isFile()) {
                                        if (newBinInfo != null) {
                                            // Among qualifying entries, a later one replaces the
                                            // kept one only when the kept SDK string sorts lower
                                            // by String.compareTo. That method compares
                                            // characters, not the digit runs that compareVersion
                                            // uses.
                                            if ((newBinInfo.getSDKBINVer().compareTo(tempBinInfo.getSDKBINVer()) < 0)) {
                                                newBinInfo = tempBinInfo;
                                            }
                                        } else {
                                            newBinInfo = tempBinInfo;
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    if (newBinInfo != null) {
                        tempMap.put("SDK", newBinInfo);
                        binUrlList.add(tempMap);
                    }
                } else if (BINType.equals("APP")) {
                    binInfos = new ArrayList<>();
                    binInfos = SetAndGetXML.getBINinfos(VCIType, "APP");
                    for (int i = 0; i < binInfos.size(); i++) {
                        BinInfo tempBinInfo = new BinInfo();
                        tempBinInfo = binInfos.get(i);
                        String vciSdkver = binInfo.getSDKBINVer();
                        // Only the last four characters of each SDK version are compared. A
                        // version shorter than four characters makes substring throw
                        // StringIndexOutOfBoundsException, which this method does not catch.
                        vciSdkver = vciSdkver.substring(vciSdkver.length() - 4,
                                vciSdkver.length());
                        String xmlSdkver = tempBinInfo.getSDKBINVer();
                        xmlSdkver = xmlSdkver.substring(xmlSdkver.length() - 4,
                                xmlSdkver.length());
                        // An APP candidate needs the device's SDK suffix to be equal to or newer
                        // than the one the catalogue lists. Example: "SDK_V1.3" on the device and
                        // "SDK_V1.2" in the entry give "V1.3" against "V1.2". compareVersion
                        // returns 1, so the entry passes.
                        if (compareVersion(vciSdkver, xmlSdkver) >= 0) {
                            if ((compareVersion(tempBinInfo.getAPPBINVer(), binInfo.getAPPBINVer()) > 0)
                                    || binInfo.getAPPBINVer().contains(tips)) {
                                // if bin isn't exit continue next time
                                File file1 = new File(tempBinInfo.getURLVer());
                                if (file1 != null && file1.exists()) {
                                    if (file1.isFile()) {
                                        if (newBinInfo != null) {
                                            // The same character-wise String.compareTo tie break
                                            // as in the SDK branch chooses between qualifying APP
                                            // entries.
                                            if ((newBinInfo.getAPPBINVer().compareTo(tempBinInfo.getAPPBINVer()) < 0)) {
                                                newBinInfo = tempBinInfo;
                                            }
                                        } else {
                                            newBinInfo = tempBinInfo;
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    if (newBinInfo != null) {
                        tempMap.put("APP", newBinInfo);
                        binUrlList.add(tempMap);
                    }
                }
            }
        }
        return binUrlList;
    }
    /**
     *return the bins that are not yet stored locally
     *<li>if binInfos is null return null</li>
     */
    public static List<BinInfo> isDownloadBIN(List<BinInfo> binInfos, String VCIType) throws Throwable {
        Map<String, String> map = new HashMap<>();
        List<BinInfo> urlList = new ArrayList<>();
        List<BinInfo> SDKBinInfos = new ArrayList<>();
        // Both local catalogues are read before binInfos is checked for null, so these reads
        // happen even when the result will be null.
        SDKBinInfos = SetAndGetXML.getBINinfos(VCIType, "SDK");
        List<BinInfo> APPBinInfos = new ArrayList<>();
        APPBinInfos = SetAndGetXML.getBINinfos(VCIType, "APP");
        if (binInfos == null) {
            urlList = null;
        } else {
            for (int i = 0; i < binInfos.size(); i++) {
                BinInfo binInfo = new BinInfo();
                binInfo = binInfos.get(i);
                // Entries whose type is neither "SDK" nor "APP" are left out of the result.
                if (binInfo.getBINType().equals("SDK")) {
                    if (SDKBinInfos != null && SDKBinInfos.size() > 0) {
                        boolean flag = true;
                        for (int j = 0; j < SDKBinInfos.size(); j++) {
                            // An SDK entry counts as already stored when a local entry has the
                            // same PCB and SDK versions; the first such match ends the search.
                            if (binInfo.getPCBVer().equals(SDKBinInfos.get(j).getPCBVer())
                                    && binInfo.getSDKBINVer().equals(SDKBinInfos.get(j).getSDKBINVer())) {
                                flag = false;
                                String filepath = binInfo.getURLVer();
                                // The file checked is the one at the incoming entry's own URL, not
                                // the matched local entry's. If that file is missing, the entry is
                                // queued anyway.
                                File file = new File(filepath);
                                if (file != null && !file.exists()) {
                                    flag = true;
                                }
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (flag) {
                            urlList.add(binInfo);
                        }
                    } else {
                        // A null or empty SDK catalogue queues every SDK entry.
                        urlList.add(binInfo);
                    }
                } else if (binInfo.getBINType().equals("APP")) {
                    if (APPBinInfos != null && APPBinInfos.size() > 0) {
                        boolean flag = true;
                        for (int j = 0; j < APPBinInfos.size(); j++) {
                            // APP entries are matched on their SDK and APP versions; the PCB
                            // version plays no part here.
                            if (binInfo.getSDKBINVer().equals(APPBinInfos.get(j).getSDKBINVer())
                                    && binInfo.getAPPBINVer().equals(APPBinInfos.get(j).getAPPBINVer())) {
                                flag = false;
                                String filepath = binInfo.getURLVer();
                                File file = new File(filepath);
                                if (file != null && !file.exists()) {
                                    flag = true;
                                }
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (flag) {
                            urlList.add(binInfo);
                        }
                    } else {
                        urlList.add(binInfo);
                    }
                }
            }
        }
        // Input order is kept, and an empty input gives an empty list.
        return urlList;
    }
    /**
     *create the thread that refreshes the VCI with the given bins
     */
    public Thread start(List<Map<String, BinInfo>> bininfoList,
                        BluetoothSocket socket) {
        // The thread is returned unstarted, so the caller must call start() on it. Its runnable is
        // an inner instance, so it writes this object's streams, counters and flags.
        return new Thread(new RefreshVCIThread(bininfoList, socket));
    }
    /**
     * Appends new bytes to ReadBinAndVciByteBuffer and acts on the buffer's first byte. After a
     * recognised message is removed, it recurses with a null receiver to handle the rest. step is
     * always the nStep from run, which stays 0, so DataSender1 only takes its first case from
     * here.
     */
    private int receiveDataAnalyse(int step, int length, byte[] receiver)
            throws IOException {
        int nResult = 0;
        if (receiver != null && length > 0) {
            // A null receiver or a zero length adds nothing, which is how the recursive calls
            // reprocess the leftover buffer.
            ReadBinAndVciByteBuffer.append(receiver, length);
        }
        LogMds.d(TAG, "传递过来的数据：" + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
        switch (ReadBinAndVciByteBuffer.mbData[0]) {
            case (byte) 0x00:
                LogMds.d(TAG, "首位00");
                // The two 5-byte patterns below equal CMMD_CHECK_CRC_SUCESS and
                // CMMD_CHECK_CRC_FAIL. Fewer than five bytes ends the receive loop and leaves the
                // partial bytes in the buffer.
                if (ReadBinAndVciByteBuffer.mnLength >= 5) {
                    if (ReadBinAndVciByteBuffer.mbData[0] == (byte) 0x00
                            && ReadBinAndVciByteBuffer.mbData[1] == (byte) 0x00
                            && 5 == ReadBinAndVciByteBuffer.mbData[2]
                            && ReadBinAndVciByteBuffer.mbData[3] == (byte) 0x00
                            && 5 == ReadBinAndVciByteBuffer.mbData[4]) {
                        LogMds.d(TAG, "下位机返回成功的报文");
                        ReadBinAndVciByteBuffer.removeBefore(5);
                        LogMds.d(
                                TAG,
                                "移除后的缓冲区的数据："
                                        + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
                        // If more than one byte remains after the 5-byte message is removed, the
                        // rest is parsed again; one byte or none ends the receive loop.
                        if (ReadBinAndVciByteBuffer.mnLength > 1) {
                            receiveDataAnalyse(step, 0, null);
                        } else {
                            mIsReceiving = false;
                        }
                    } else if (ReadBinAndVciByteBuffer.mbData[0] == (byte) 0x00
                            && ReadBinAndVciByteBuffer.mbData[1] == (byte) 0x00
                            && 5 == ReadBinAndVciByteBuffer.mbData[2]
                            && 1 == ReadBinAndVciByteBuffer.mbData[3]
                            && 6 == ReadBinAndVciByteBuffer.mbData[4]) {
                        // A failure report empties the buffer and ends the loop, after which run
                        // reaches threadFinish.
                        LogMds.d(TAG, "》》》下位机返回失败的报文，原因未知");
                        ReadBinAndVciByteBuffer.clear();
                        mIsReceiving = false;
                    } else {
                        // An unmatched message starting with 0x00 ends the loop but stays in the
                        // buffer.
                        LogMds.d(TAG, "未知报文，待分析");
                        mIsReceiving = false;
                    }
                } else {
                    LogMds.d(TAG, "数据不全，停止接收");
                    mIsReceiving = false;
                }
                break;
            case (byte) 0x05:
                LogMds.d(TAG, "首位05");
                if (ReadBinAndVciByteBuffer.mnLength >= 6) {
                    // Matches CMMD_OK byte for byte (79 is 0x4F, 75 is 0x4B).
                    if (5 == ReadBinAndVciByteBuffer.mbData[0]
                            && ReadBinAndVciByteBuffer.mbData[1] == (byte) 0x00
                            && 6 == ReadBinAndVciByteBuffer.mbData[2]
                            && 79 == ReadBinAndVciByteBuffer.mbData[3]
                            && 75 == ReadBinAndVciByteBuffer.mbData[4]
                            && (byte) 0xA5 == ReadBinAndVciByteBuffer.mbData[5]) {
                        // Once mbFlowIsEnd is set, the start-program command has already been
                        // sent, so this OK ends the transfer; before that, the OK is answered
                        // through DataSender1.
                        if (mbFlowIsEnd) {
                            LogMds.d(TAG, "重启成功");
                            mIsReceiving = false;
                        } else {
                            DataSender1(step);
                        }
                        ReadBinAndVciByteBuffer.clear();
                        nResult = 99;
                    } else {
                        LogMds.d(TAG, "数据不全，继续接收");
                        mIsReceiving = false;
                    }
                } else {
                    LogMds.d(TAG, "数据不全，继续接收");
                    mIsReceiving = false;
                }
                break;
            case (byte) 0x06:
            case (byte) 0x43:
                LogMds.d(TAG, "首位06或43");
                int nCount = 1;
                // Counts the run of 0x06 (6) and 0x43 (67) bytes at the front. A run such as 06 06
                // 43 is treated as one prompt and is answered below with one frame.
                while (6 == ReadBinAndVciByteBuffer.mbData[nCount] || 67 == ReadBinAndVciByteBuffer.mbData[nCount]) {
                    nCount++;
                }
                // If the run fills the buffer, the buffer is emptied; otherwise the run is removed
                // and the rest is parsed again. Example: 06 43 00 00 05 00 05 gives nCount 2 and
                // leaves five bytes. The recursive call handles them as a success message and
                // clears mIsReceiving, and this call still sends its frame after it returns.
                if (ReadBinAndVciByteBuffer.mnLength <= nCount) {
                    ReadBinAndVciByteBuffer.clear();
                    LogMds.d(TAG, "EcuByteBuffer.clear()");
                } else {
                    ReadBinAndVciByteBuffer.removeBefore(nCount);
                    LogMds.d(
                            TAG,
                            "移除后的缓冲区的数据："
                                    + byte2HexStr(ReadBinAndVciByteBuffer.mbData));
                    if (ReadBinAndVciByteBuffer.mnLength > 1) {
                        receiveDataAnalyse(step, 0, null);
                    } else {
                        mIsReceiving = false;
                    }
                }
                // Block 0 means no frame has gone out for this file yet. The file is loaded and
                // passed through BinEncryptUtils.encryption, and the header frame is sent with
                // index 0, after which the index and the block both become 1.
                if (mnYmodemBlock == 0) {
                    LogMds.d(TAG, "准备发送Ymodem第一帧数据");
                    FileInputStream mfisHardFile = new FileInputStream(
                            msHardFile);
                    // The length comes from available() on the freshly opened stream, and one
                    // read() call is expected to fill the whole array.
                    mnHardFileLength = mfisHardFile.available();
                    mbaFileContent = new byte[mnHardFileLength];
                    if (mfisHardFile.read(mbaFileContent) == mnHardFileLength) {
                        LogMds.d(TAG, "文件读取成功");
                    } else {
                        LogMds.e(TAG, "文件没有读完！！");
                        mIsReceiving = false;
                    }
                    BinEncryptUtils.encryption(mbaFileContent, mnHardFileLength);
                    mfisHardFile.close();

                    YModemSendStart();
                    mbYmodemIndex++;
                    mnYmodemBlock++;
                    LogMds.d(TAG, "YModem第一帧发送完成" + mbYmodemIndex);
                } else if (mnYmodemBlock > 0) {
                    // Any later prompt sends the next data block or, once past the end, the next
                    // closing step.
                    YModemSendContent();
                }
                break;
            case (byte) 0x18:
                LogMds.d(TAG, "收到0x18取消指令");
                ReadBinAndVciByteBuffer.clear();
                mIsReceiving = false;
                break;
            default:
                ReadBinAndVciByteBuffer.clear();
                LogMds.d(TAG, "未知报文，请确认" + byte2HexStr(receiver));
                mIsReceiving = false;
                break;
        }
        return nResult;
    }
    /**
     * Writes one 5-byte command, chosen by step, from an 8-byte zeroed buffer. Case 0 matches the
     * bytes run sends after the first handshake command, case 1 equals CMMD_RESTART and case 2
     * equals CMMD_DOWNLOAD_APP. An unknown step ends the receive loop instead.
     */
    private void DataSender1(int step) throws IOException {
        byte[] sender = new byte[8];
        Arrays.fill(sender, (byte) 0);
        switch (step) {
            case 0:
                LogMds.d(TAG, "下位机重启成功");
                sender[0] = (byte) 0x05;
                sender[1] = (byte) 0x00;
                sender[2] = (byte) 0x05;
                sender[3] = (byte) 0xAA;
                sender[4] = (byte) 0xB4;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                mOutputStream.write(sender, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            case 1:
                LogMds.d(TAG, "下位机接收到AA命令");
                sender[0] = (byte) 0x05;
                sender[1] = (byte) 0x00;
                sender[2] = (byte) 0x05;
                sender[3] = (byte) 0x00;
                sender[4] = (byte) 0x0A;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                mOutputStream.write(sender, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            case 2:
                LogMds.d(TAG, "下位机接收到00命令");
                sender[0] = 0x05;
                sender[1] = 0x00;
                sender[2] = 0x05;
                sender[3] = 0x04;
                sender[4] = 0x0E;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                mOutputStream.write(sender, 0, 5);
                LogMds.d(TAG, "发送数据后");
                break;
            default:
                LogMds.d(TAG, "不知道是第几步了:" + step);
                mIsReceiving = false;
                break;
        }
    }
    /**
     * Builds the 133-byte header frame: byte 0x01, mbYmodemIndex, its complement, a 128-byte data
     * block and the block's CRC16. The data block holds ten fixed bytes, a zero at index 10, the
     * decimal text of mnHardFileLength from index 11, a zero after that text, and zeros to the
     * end.
     */
    private void YModemSendStart() throws IOException {
        byte[] sender = new byte[133];
        Arrays.fill(sender, (byte) 0);
        byte[] data = new byte[128];
        Arrays.fill(data, (byte) 0);
        sender[0] = (byte) 0x01;
        sender[1] = mbYmodemIndex;
        sender[2] = (byte) ((byte) 0xFF - mbYmodemIndex);
        data[0] = 0X49;
        data[1] = 0X4D;
        data[2] = 0X53;
        data[3] = 0X41;
        data[4] = 0X70;
        data[5] = 0X70;
        data[6] = 0X2E;
        data[7] = 0X62;
        data[8] = 0X69;
        data[9] = 0X6E;
        data[10] = 0x00;
        String strFileSize = "" + mnHardFileLength;
        byte[] bsFileSize = strFileSize.getBytes();
        LogMds.d(TAG, "文件大小：" + mnHardFileLength + " 0X形式："
                + byte2HexStr(bsFileSize));
        // An int prints as at most eleven characters, so the text and its terminator end by index
        // 22 and fit the block. Example: 70000 becomes five digit bytes at 11 to 15, with the zero
        // at 16.
        System.arraycopy(bsFileSize, 0, data, 11, bsFileSize.length);
        data[11 + bsFileSize.length] = 0x00;
        LogMds.d(TAG, "数据区内容：" + byte2HexStr(data));
        System.arraycopy(data, 0, sender, 3, 128);
        int nCrc = CRC16(data, 128);
        // CRC16 covers only the 128 data bytes, not the three header bytes, and is sent high byte
        // first.
        sender[131] = (byte) ((nCrc & 0xFF00) >> 8);
        sender[132] = (byte) (nCrc & 0xFF);
        LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
        mOutputStream.write(sender, 0, 133);
        LogMds.d(TAG, "发送数据后");
    }
    /**
     * Called once per device prompt. While the next block's offset, (mnYmodemBlock - 1) * 1024,
     * lies inside the file, it sends a data frame. After that, successive calls send the 0x04
     * byte, then the closing frame, then the start-program command, and finally end the loop.
     */
    private void YModemSendContent() throws IOException {
        // Example with a 2500-byte file: blocks 1 and 2 send full 1024-byte slices, and block 3
        // sends 452 bytes padded with zeros. At block 4 the offset 3072 is past the end, so the
        // end sequence begins. A 2048-byte file starts that sequence at block 3, since 2048 >=
        // 2048.
        if (((mnYmodemBlock - 1) * BLOCK_SIZE) >= mnHardFileLength) {
            LogMds.d(TAG, "文件传送完成");
            if (!mbFileIsEnd) {
                byte[] sender = new byte[2];
                Arrays.fill(sender, (byte) 0);
                LogMds.d(TAG, "准备发送EOT");
                mbFileIsEnd = true;
                sender[0] = (byte) 0x04;
                LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                mOutputStream.write(sender, 0, 1);
                LogMds.d(TAG, "文件结束标志EOT完成");
            } else {
                if (!mbYmodemIsEnd) {
                    byte[] sender = new byte[133];
                    Arrays.fill(sender, (byte) 0);
                    LogMds.d(TAG, "准备发送结束帧");
                    // The closing frame carries index 0, 0xFF and 128 zero data bytes. Its two CRC
                    // bytes stay zero, which equals CRC16 over 128 zero bytes, because the
                    // register starts at 0 and no bit ever gets set.
                    sender[0] = (byte) 0x01;
                    sender[1] = (byte) 0x00;
                    sender[2] = (byte) 0xFF;
                    LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                    mOutputStream.write(sender, 0, 133);
                    LogMds.d(TAG, "结束帧完成");
                    mbYmodemIsEnd = true;
                } else {
                    if (!mbFlowIsEnd) {
                        byte[] sender = new byte[8];
                        Arrays.fill(sender, (byte) 0);
                        LogMds.d(TAG, "准备发送重启命令");
                        // These five bytes equal CMMD_START_PROGRAM. Setting mbFlowIsEnd makes the
                        // next CMMD_OK in receiveDataAnalyse end the transfer.
                        sender[0] = (byte) 0x05;
                        sender[1] = (byte) 0x00;
                        sender[2] = (byte) 0x05;
                        sender[3] = (byte) 0x02;
                        sender[4] = (byte) 0x0C;
                        LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
                        mOutputStream.write(sender, 0, 5);
                        LogMds.d(TAG, "发送数据后");
                        mbFlowIsEnd = true;
                    } else {
                        // A prompt that comes after the start-program command has nothing left to
                        // answer, so the loop ends.
                        LogMds.d(TAG, "数据延迟问题");
                        mIsReceiving = false;
                    }
                }
            }
        } else {
            byte[] sender = new byte[BLOCK_SIZE + 5];
            Arrays.fill(sender, (byte) 0);
            byte[] data = new byte[BLOCK_SIZE];
            Arrays.fill(data, (byte) 0);
            int nLength = BLOCK_SIZE;
            // Only the last block can be short. nLength is the remainder, and the zero-filled data
            // array pads it to a full block.
            if ((mnYmodemBlock * BLOCK_SIZE) > mnHardFileLength) {
                nLength = mnHardFileLength - (mnYmodemBlock - 1) * BLOCK_SIZE;
            }
            LogMds.d(TAG, "准备发送文件内容" + mbYmodemIndex);
            sender[0] = (byte) 0x02;
            sender[1] = mbYmodemIndex;
            sender[2] = (byte) ((byte) 0xFF - mbYmodemIndex);
            System.arraycopy(mbaFileContent, (mnYmodemBlock - 1) * BLOCK_SIZE,
                    data, 0, nLength);
            System.arraycopy(data, 0, sender, 3, nLength);
            // The CRC runs over all 1024 bytes, so the padding zeros are part of the checked
            // value.
            int nCrc = CRC16(data, BLOCK_SIZE);
            sender[3 + BLOCK_SIZE] = (byte) ((nCrc & 0xFF00) >> 8);
            sender[3 + BLOCK_SIZE + 1] = (byte) (nCrc & 0xFF);
            LogMds.d(TAG, "发送数据前:" + byte2HexStr(sender));
            mOutputStream.write(sender, 0, BLOCK_SIZE + 5);
            // Both counters advance only after the write returns, so an IOException leaves them on
            // the block that failed.
            mbYmodemIndex++;
            mnYmodemBlock++;
            LogMds.d(TAG, "文件内容帧发送成功");
            LogMds.d(
                    TAG,
                    "还剩下的内容字节数："
                            + ((mnHardFileLength - mbYmodemIndex * BLOCK_SIZE) > 0 ? mnHardFileLength - mbYmodemIndex
                            * BLOCK_SIZE
                            : 0));
        }
    }
    /**
     * Walks the digit runs of both strings in step. Leading zeros are dropped but one digit is
     * kept, so "007" becomes "7" and "000" becomes "0". A longer run is the larger number, and
     * runs of equal length compare as text. Example: "2.05" and "2.5" are equal run by run.
     */
    private static int compareVersion(String a, String b) {
        Matcher ma = Pattern.compile("\\d+").matcher(a);
        Matcher mb = Pattern.compile("\\d+").matcher(b);
        while (true) {
            boolean fa = ma.find();
            boolean fb = mb.find();
            if (!fa || !fb) {
                // When one string runs out of digit runs first, the other counts as larger, so
                // "1.2.1" beats "1.2". When both run out together, the whole strings are compared
                // with String.compareTo, so "2.05" against "2.5" returns a negative value even
                // though their numbers match.
                return (fa == fb) ? a.compareTo(b) : (fa ? 1 : -1);
            }
            String da = ma.group().replaceFirst("^0+(?=.)", "");
            String db = mb.group().replaceFirst("^0+(?=.)", "");
            // The length difference is returned as it is; runs "10" and "9" give 1.
            if (da.length() != db.length()) {
                return da.length() - db.length();
            }
            int c = da.compareTo(db);
            if (c != 0) {
                return c;
            }
        }
    }
    /**
     * Feeds each byte through UpdateCRC16 starting from a zero register, then two zero bytes that
     * push the last 16 message bits through. The result is the CRC with polynomial 0x1021 and a
     * zero start value, as CRC-16/XMODEM defines it.
     */
    int CRC16(byte[] data, int size) {
        int crc = 0;
        for (int i = 0; i < size; i++) {
            int n = data[i] & 0xFF;
            crc = UpdateCRC16(crc, n);
        }
        crc = UpdateCRC16(crc, 0);
        crc = UpdateCRC16(crc, 0);
        return crc & 0xffff;
    }
    /**
     * Shifts one message byte into the low end of the register, bit by bit. Whenever a 1 moves out
     * of bit 15 into bit 16, the register is XORed with 0x1021.
     */
    int UpdateCRC16(int crcIn, int bt) {
        int crc = crcIn;
        // The 0x100 marker moves up one place per pass and reaches 0x10000 after exactly eight
        // passes, which ends the loop. Each pass tests bit 8, which then holds the next byte bit
        // from the top. Example: bt 0x80 feeds a 1 on the first pass and zeros after that.
        int in = bt | 0x100;
        do {
            crc <<= 1;
            in <<= 1;
            if ((in & 0x100) != 0) {
                ++crc;
            }
            // Bits above 16 are not cleared inside the loop, but they only move upward, never
            // reach the lower 16, and are dropped by the final mask.
            if ((crc & 0x10000) != 0) {
                crc ^= 0x1021;
            }
        } while ((in & 0x10000) == 0);
        return crc & 0xffff;
    }
    /**
     * Compares only the first five bytes of recive with CMMD_CHECK_CRC_SUCESS, so later bytes are
     * ignored. An array shorter than five throws ArrayIndexOutOfBoundsException unless a mismatch
     * comes first.
     */
    public static Boolean checkCRCSuccess(byte[] recive) {
        int i = 0;
        for (i = 0; i < CMMD_CHECK_CRC_SUCESS.length; i++) {
            if (CMMD_CHECK_CRC_SUCESS[i] == recive[i]) {
                continue;
            } else {
                break;
            }
        }
        if (i == CMMD_CHECK_CRC_SUCESS.length) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same prefix test, against the five CMMD_CHECK_CRC_FAIL bytes.
     */
    public static Boolean checkCRCFail(byte[] recive) {
        int i = 0;
        for (i = 0; i < CMMD_CHECK_CRC_FAIL.length; i++) {
            if (CMMD_CHECK_CRC_FAIL[i] == recive[i]) {

            } else {
                break;
            }
        }
        if (i == CMMD_CHECK_CRC_FAIL.length) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Prefix test against the six CMMD_OK bytes, so the OK must begin at index 0 of a single read.
     * run zeroes its buffer before each read, so bytes from an earlier reply cannot cause a match.
     */
    public static Boolean checkOK(byte[] recive) {
        int i = 0;
        for (i = 0; i < CMMD_OK.length; i++) {
            if (CMMD_OK[i] == recive[i]) {

            } else {
                break;
            }
        }
        if (i == CMMD_OK.length) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Two uppercase hex digits per byte with no separator; {0x05, (byte) 0xAA} gives "05AA". The
     * whole array is converted, so a logged 128-byte buffer shows 256 characters, unused zeros
     * included.
     */
    public String byte2HexStr(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }
    /**
     * Sends CMMD_START_UPDATE_VCI if a stream is still held, waits one second, reports to the
     * listener and drops both streams. The code given to getUpdatePro comes from msBINType alone:
     * 0 for "APP", 1 for "SDK", and no call for any other value.
     */
    private void threadFinish(int state) {
        try {
            if (mOutputStream != null) {
                mOutputStream.write(CMMD_START_UPDATE_VCI, 0, 5);
            }
            // The one-second sleep runs even when no stream was held. IO and interrupt errors are
            // only printed, so the listener is still called.
            Thread.sleep(1000);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(broadUpdatePro!=null){
            if(msBINType!=null&&msBINType.equals("APP")){
                broadUpdatePro.getUpdatePro(0);
            }else if(msBINType!=null&&msBINType.equals("SDK")){
                broadUpdatePro.getUpdatePro(1);
            }
        }
        mInputStream = null;
        mOutputStream = null;
    }
    /**
     * threadFinish calls this from the caller's thread in ReadVCIInfo and from the refresh thread
     * in run, so an implementation can run off the main thread.
     */
    public interface BroadUpdatePro {
        void getUpdatePro(int state);
    }
    /**
     * Must be set before start or ReadVCIInfo for their outcome to be reported; with null, nothing
     * is reported.
     */
    public void setInface(BroadUpdatePro broadUpdatePro) {
        this.broadUpdatePro = broadUpdatePro;
    }
    public interface UpdateVciInter {
        int UPDATE_VCI_START = 90;
        int UPDATE_VCI_OVER = 91;
    }
    /**
     * Runnable that performs the refresh over the given socket, using the outer instance's streams
     * and transfer state.
     */
    public class RefreshVCIThread implements Runnable {
        private List<Map<String, BinInfo>> bininfoList = new ArrayList<>();
        private BluetoothSocket socket;
        public RefreshVCIThread(List<Map<String, BinInfo>> bininfoList, BluetoothSocket socket) {
            this.bininfoList = bininfoList;
            this.socket = socket;
        }
        /**
         * Runs a handshake, each step ended early by a read matching CMMD_OK.
         * CMMD_START_UPDATE_VCI and the fixed 05 00 05 AA B4 command get up to 10 polls of 50 ms;
         * CMMD_RESTART and CMMD_BLUETOOTH_COMMUNICATION_FORCE get up to 11. Then the first list
         * entry holding "SDK" or "APP" is transferred and the method returns, so later entries are
         * not reached.
         */
        @Override
        public void run() {
            try {
                // Set not blocked to send and receive data 保证升级过程中蓝牙发送数据的一致性
                BluetoothDataTransfer.getInstace().setStart(false);
                mInputStream = socket.getInputStream();
                mOutputStream = socket.getOutputStream();
                // The counters and end flags are reset here and again for each file, so a refresh
                // after an earlier one starts again from the header frame.
                mbYmodemIndex = 0x00;
                mnYmodemBlock = 0;
                mbFileIsEnd = false;
                mbYmodemIsEnd = false;
                mbFlowIsEnd = false;
                //1.send command prepare update bin
                mOutputStream.write(CMMD_START_UPDATE_VCI, 0, 5);
                LogMds.d(TAG, "send CMMD_START_UPDATE_VCI");
                byte[] reciver = new byte[128];
                boolean bFlag = false;
                //2.read ack
                int i;
                // The loop ends at the first read whose first six bytes match CMMD_OK. i reaching
                // 10 means no such read came within about 0.5 s.
                for (i = 0; i < 10; i++) {
                    Arrays.fill(reciver, (byte) 0);
                    int nSize = mInputStream.available();
                    LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + nSize);
                    if (nSize > 0) {
                        //3.read receive buffer
                        nSize = mInputStream.read(reciver);
                        LogMds.d(TAG, "read CMMD_START_UPDATE_VCI nSize:" + nSize);
                        LogMds.d(TAG, "ok success" + byte2HexStr(reciver));
                        bFlag = checkOK(reciver);
                        if (bFlag) {
                            LogMds.d(TAG, "ok success" + byte2HexStr(reciver));
                            break;
                        }
                    }
                    Thread.sleep(50);
                }
                if (i >= 10) {
                    LogMds.d(TAG, "CMMD_START_UPDATE_VCI fail");
                    BluetoothDataTransfer.getInstace().setStart(true);
                    threadFinish(0);
                    return;
                } else {
                    //4.check ack is ok
                    LogMds.d(TAG, "go on");
                }
                //5.send code 05 00 05 AA B4
                bFlag = false;
                byte[] buff = {0x05, 0x00, 0x05, (byte) 0xAA, (byte) 0xB4};
                mOutputStream.write(buff, 0, 5);
                // Same polling as the step above; bFlag starts false and ends true only if an OK
                // arrives.
                for (i = 0; i < 10; i++) {
                    LogMds.d(TAG, "send buff");
                    Arrays.fill(reciver, (byte) 0);
                    if (mInputStream.available() > 0) {
                        mInputStream.read(reciver);
                        LogMds.d(TAG, "read buff" + byte2HexStr(reciver));
                        bFlag = checkOK(reciver);
                        if (bFlag) {
                            break;
                        }
                    }
                    Thread.sleep(50);
                }
                if (!bFlag) {
                    LogMds.d(TAG, "0x05, 0x00, 0x05, 0xAA, 0xB4 fail");
                    BluetoothDataTransfer.getInstace().setStart(true);
                    threadFinish(0);
                    return;
                }
                //6.system reset
                int connetTime = 0;
                // The restart and force-communication waits poll 11 times (connetTime 0 to 10), 50
                // ms apart, and stop at the first CMMD_OK.
                mOutputStream.write(CMMD_RESTART, 0, 5);
                LogMds.d(TAG, "send CMMD_RESTART");
                while (connetTime <= 10) {
                    Arrays.fill(reciver, (byte) 0);
                    if (mInputStream.available() > 0) {
                        mInputStream.read(reciver);
                        LogMds.d(TAG, "read CMMD_RESTART" + byte2HexStr(reciver));
                        bFlag = checkOK(reciver);
                        if (bFlag) {
                            break;
                        }
                    }
                    connetTime++;
                    Thread.sleep(50);
                }
                if (!bFlag) {
                    //check ack is ok
                    LogMds.d(TAG, "CMMD_RESTART fail");
                    BluetoothDataTransfer.getInstace().setStart(true);
                    threadFinish(0);
                    return;
                }
                //7.force bluetooth communication
                LogMds.d(TAG, "send CMMD_BLUETOOTH_COMMUNICATION_FORCE");
                mOutputStream.write(CMMD_BLUETOOTH_COMMUNICATION_FORCE, 0, CMMD_BLUETOOTH_COMMUNICATION_FORCE.length);
                connetTime = 0;
                while (connetTime <= 10) {
                    Arrays.fill(reciver, (byte) 0);
                    if (mInputStream.available() > 0) {
                        mInputStream.read(reciver);
                        LogMds.d(TAG, "read CMMD_BLUETOOTH_COMMUNICATION_FORCE" + byte2HexStr(reciver));
                        bFlag = checkOK(reciver);
                        if (bFlag) {
                            break;
                        }
                    }
                    connetTime++;
                    Thread.sleep(50);
                }
                if (!bFlag) {
                    //check ack is ok
                    LogMds.d(TAG, "CMMD_BLUETOOTH_COMMUNICATION_FORCE fail");
                    BluetoothDataTransfer.getInstace().setStart(true);
                    threadFinish(0);
                    return;
                }
                int nStep = 0;
                //8.send command prepare update
                if (bininfoList.size() > 0) {
                    // Maps with neither key are skipped. The first map with "SDK" (checked before
                    // "APP") or "APP" is sent, and every branch inside returns, so at most one bin
                    // is sent per run.
                    for (i = 0; i < bininfoList.size(); i++) {
                        Map<String, BinInfo> binMap = new HashMap<>();
                        binMap = bininfoList.get(i);
                        if (binMap.get("SDK") != null) {
                            msBINType = "SDK";
                            mbYmodemIndex = 0x00;
                            mnYmodemBlock = 0;
                            mbFileIsEnd = false;
                            mbYmodemIsEnd = false;
                            mbFlowIsEnd = false;
                            File file;
                            msHardFile = binMap.get("SDK").getURLVer();
                            file = new File(msHardFile);
                            // new File never gives null, so this amounts to the file existing and,
                            // below, being a regular file; otherwise the refresh ends through
                            // threadFinish.
                            if (file != null && (file == null || file.exists())) {
                                if (file == null || file.isFile()) {
                                    LogMds.d(TAG, msHardFile);
                                    mOutputStream.write(CMMD_DOWNLOAD_SDK, 0, CMMD_DOWNLOAD_SDK.length);
                                    Thread.sleep(300);
                                    LogMds.d(TAG, "send CMMD_DOWNLOAD_SDK");
                                    // Up to 11 polls, 300 ms apart, wait for a reply whose first
                                    // byte is 0x43. That reply is used up here and not passed to
                                    // receiveDataAnalyse, so the header frame goes out only on the
                                    // next 0x06 or 0x43 from the device. connetTime above 10 means
                                    // the wait ran out.
                                    for (connetTime = 0; connetTime <= 10; connetTime++) {
                                        Arrays.fill(reciver, (byte) 0);
                                        if (mInputStream.available() > 0) {
                                            mInputStream.read(reciver);
                                            LogMds.d(TAG, "read CMMD_DOWNLOAD_SDK" + byte2HexStr(reciver));
                                            if (reciver[0] == (byte) 0x43) {
                                                break;
                                            }
                                        }
                                        Thread.sleep(300);
                                    }
                                    if (connetTime > 10) {
                                        BluetoothDataTransfer.getInstace().setStart(true);
                                        threadFinish(0);
                                        return;
                                    }
                                    // Each chunk read is passed to receiveDataAnalyse, which sends
                                    // the frame that answers it. The loop runs until that method
                                    // or a lost link clears mIsReceiving, checked every 300 ms.
                                    while (mIsReceiving) {
                                        if (socket.isConnected() && mInputStream != null) {
                                            if (mInputStream.available() > 0) {
                                                int nSize = mInputStream.read(reciver);
                                                LogMds.d(TAG, "SDK read ack" + nSize + "   " + byte2HexStr(reciver));
                                                receiveDataAnalyse(nStep, nSize, reciver);
                                                Arrays.fill(reciver, (byte) 0);
                                            }
                                        } else {
                                            mIsReceiving = false;
                                        }
                                        Thread.sleep(300);
                                    }
                                    BluetoothDataTransfer.getInstace().setStart(true);
                                    threadFinish(1);
                                    return;
                                } else {
                                    BluetoothDataTransfer.getInstace().setStart(true);
                                    threadFinish(0);
                                    return;
                                }
                            } else {
                                BluetoothDataTransfer.getInstace().setStart(true);
                                threadFinish(0);
                                return;
                            }
                        } else if (binMap.get("APP") != null) {
                            // The APP path mirrors the SDK path, except that it polls 100 ms apart
                            // and has no pause after sending CMMD_DOWNLOAD_APP.
                            msBINType = "APP";
                            File file;
                            msHardFile = binMap.get("APP").getURLVer();
                            file = new File(msHardFile);
                            if (file != null && (file == null || file.exists())) {
                                if (file == null || file.isFile()) {
                                    LogMds.d(TAG, msHardFile);
                                    mbYmodemIndex = 0x00;
                                    mnYmodemBlock = 0;
                                    mbFileIsEnd = false;
                                    mbYmodemIsEnd = false;
                                    mbFlowIsEnd = false;
                                    mOutputStream.write(CMMD_DOWNLOAD_APP, 0, CMMD_DOWNLOAD_APP.length);
                                    LogMds.d(TAG, "send CMMD_DOWNLOAD_APP");
                                    for (connetTime = 0; connetTime <= 10; connetTime++) {
                                        Arrays.fill(reciver, (byte) 0);
                                        if (mInputStream.available() > 0) {
                                            mInputStream.read(reciver);
                                            LogMds.d(TAG, "read CMMD_DOWNLOAD_APP" + byte2HexStr(reciver));
                                            if (reciver[0] == (byte) 0x43) {
                                                break;
                                            }
                                        }
                                        Thread.sleep(100);
                                    }
                                    if (connetTime > 10) {
                                        BluetoothDataTransfer.getInstace().setStart(true);
                                        threadFinish(0);
                                        return;
                                    }
                                    while (mIsReceiving) {
                                        if (socket.isConnected() && mInputStream != null) {
                                            if (mInputStream.available() > 0) {
                                                int nSize = mInputStream.read(reciver);
                                                LogMds.d(TAG, "APP read ack" + nSize + "   " + byte2HexStr(reciver));
                                                receiveDataAnalyse(nStep, nSize, reciver);
                                                Arrays.fill(reciver, (byte) 0);
                                            }
                                        } else {
                                            mIsReceiving = false;
                                        }
                                        Thread.sleep(300);
                                    }
                                    BluetoothDataTransfer.getInstace().setStart(true);
                                    threadFinish(0);
                                    return;
                                } else {
                                    BluetoothDataTransfer.getInstace().setStart(true);
                                    threadFinish(0);
                                    return;
                                }
                            } else {
                                BluetoothDataTransfer.getInstace().setStart(true);
                                threadFinish(0);
                                return;
                            }
                        }
                    }
                }
                // Reached only when no map in the list holds "SDK" or "APP"; this path does not
                // call threadFinish, so the listener is not told.
                BluetoothDataTransfer.getInstace().setStart(true);
            } catch (IOException e) {
                // An IO failure at any step clears mIsReceiving and ends through threadFinish,
                // which still tries to write CMMD_START_UPDATE_VCI on the held stream.
                e.printStackTrace();
                mIsReceiving = false;
                catchException = true;
                BluetoothDataTransfer.getInstace().setStart(true);
                threadFinish(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mIsReceiving = false;
                catchException = true;
                threadFinish(0);
            }
        }
    }
}
