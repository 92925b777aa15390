package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.scan.ScanBean;
import com.jallalor.mds.sdk.model.scan.ScanCodeStateBean;
import com.jallalor.mds.sdk.model.scan.ScanEventStateBean;
import com.jallalor.mds.sdk.model.scan.ScanResultBean;
import com.jallalor.mds.sdk.model.scan.ScanSystemBean;
import com.jallalor.mds.sdk.model.scan.ScanSystemStateBean;
import com.jallalor.mds.sdk.protocol.AnalyseQueue;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StopStep;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static methods and static final constants, so nothing here changes between calls except
 * Config.SECRETKEY. Results come back as return values or through the vectors and protocol objects
 * the caller supplies.
 */
public class Function
{

    /**
     * Upper bound on the whole reply size: getJumpAndTipInfoByProtocolData refuses to merge tip
     * text with trailing data when the reply holds more than 10240 bytes.
     */
    public static final int PROTOCOL_RETRUN_SIZE = 10240;
    public static final int PROTOCOL_INPUT_SIZE = 3072000;
    public static final String WAIT_FUNCTION_NAME = "__Wait_Function__";
    public static final String QUIT_ECU_FUNCTION_NAME = "__QUIT_ECU_FUNCTION_NAME__";
    public static final String ACTIVE_ECU_FUNCTION_NAME = "__Active_ECU_Function__";
    public static final String SCAN_RESET_ACTIVE_NAME = "scan_reset_active";
    public static final String UI_LABEL_DATA_STREAM_DATA_DLG = "";
    /**
     * Log tag used by analyseParam's trace lines.
     */
    private static final String TAG = "==Function";
    /**
     * 从String中获取对话框类型
     **/
    public static int getDlgType(String strType)
    {
        // Matching ignores case, so "YES|NO" gives 1 and "Input_Dlg" gives 7. Any string outside
        // the six known ones yields -1, and a null argument throws from equalsIgnoreCase.
        int nDlgType = -1;

        if (strType.equalsIgnoreCase("wait_dlg"))
        {
            nDlgType = 0;
        }
        else if (strType.equalsIgnoreCase("yes|no"))
        {
            nDlgType = 1;
        }
        else if (strType.equalsIgnoreCase("ok"))
        {
            nDlgType = 2;
        }
        else if (strType.equalsIgnoreCase("TIMING"))
        {
            nDlgType = 3;
        }
        else if (strType.equalsIgnoreCase("edit_dlg"))
        {
            nDlgType = 6;
        }
        else if (strType.equalsIgnoreCase("input_dlg"))
        {
            nDlgType = 7;
        }

        return nDlgType;
    }

    /**
     * 获取界面显示类型
     */
    public static int getShowType(String strType)
    {
        // Unknown strings fall back to 0, the same code as "show_dtc", so the result alone cannot
        // tell the two apart. The first six checks are case-sensitive and the rest ignore case:
        // "Read_Data_Stream" gives 0 rather than 4, while "SHOW_VW_DATA_STREAM" still gives 12.
        int nShowType = 0;
        if (strType.equals("show_dtc"))
        {
            nShowType = 0;
        }
        else if (strType.equals("show_his_dtc"))
        {
            nShowType = 10;
        }
        else if (strType.equals("show_freeze_frame_dtc"))   //冻结帧故障码
        {
            nShowType = 1;
        }
        else if (strType.equals("show_freeze_frame_data_stream"))
        {
            nShowType = 2;
        }
        else if (strType.equals("data_stream_select"))
        {
            nShowType = 3;
        }
        else if (strType.equals("read_data_stream"))
        {
            nShowType = 4;
        }
        else if (strType.equals("show_Ecu_information"))
        {
            nShowType = 6;
        }
        else if (strType.equalsIgnoreCase("special_function_list")) //特殊功能界面
        {
            nShowType = 7;
        }
        else if (strType.equalsIgnoreCase("maintence_period_select"))
        {
            nShowType = 11;
        }
        else if (strType.equalsIgnoreCase("special_function_list"))
        {
            nShowType = 7;
        }
        else if (strType.equalsIgnoreCase("show_vw_data_stream"))   //大众数据流界面
        {
            nShowType = 12;
        }
        else if (strType.equalsIgnoreCase("update_vw_data_stream"))   //大众数据流界面
        {
            nShowType = 9;
        }
        else if (strType.equalsIgnoreCase("show_File_information")) ///文件列表
        {
            nShowType = 13;
        }

        return nShowType;
    }

    public static int getCtrlAlign(String strAlign)
    {
        // Null, or any word other than center, left or right, yields -1; otherwise left is 0,
        // center 1 and right 2. The text is lowered with the default locale first, so "CENTER" and
        // "Center" both give 1, and the lowered text is logged.
        int nAlign = -1;

        if (strAlign != null)
        {
            strAlign = strAlign.toLowerCase(Locale.getDefault());
            LogMds.v("xu--", strAlign);
            if (strAlign.equals("center"))
            {
                nAlign = 1;
            }
            else if (strAlign.equals("left"))
            {
                nAlign = 0;
            }
            else if (strAlign.equals("right"))
            {
                nAlign = 2;
            }
        }

        return nAlign;
    }

    public static boolean getBoolean(String strBoolean)
    {
        // Only the exact lowercase text "true" gives true; null, "false", "TRUE" and every other
        // string give false. getBooleanDefaultTrue ignores case and defaults the other way.
        boolean bRes = false;

        if (strBoolean == null)
        {
            return bRes;
        }
        else
        {
            if ("true".equals(strBoolean))
            {
                bRes = true;
            }
            else if ("false".equals(strBoolean))
            {
                bRes = false;
            }
        }

        return bRes;
    }

    /**
     * 通过协议解析ProtocolData值
     */
    public static boolean getJumpAndTipInfoByProtocolData(Vector<Byte> vectorData, ProtocolHeader header, ProtocolBody jumpLabel, ProtocolBody tipInfo)
    {
        // Fills header from the first seven bytes and, depending on its jump and tip states,
        // copies the jump payload into jumpLabel and the tip payload into tipInfo; bodies after
        // the tip are not split out. Each part is stored as soon as it is read, so a false result
        // can still leave header, and sometimes jumpLabel, already written.
        boolean bFlag = true;

        int nDataSize = vectorData.size();

        // Nine bytes is the smallest reply that can hold the three state bytes, the four
        // total-length bytes and the two jump-length bytes.
        if (nDataSize < 9)
        {
            bFlag = false;
        }
        else
        {
            // 依次取出协议前3字节，设置Header
            header.setSuccess(vectorData.get(0));
            header.setJumpState(vectorData.get(1));
            header.setTipState(vectorData.get(2));

            // 取出4字节，设置Header totalLenth
            int nPos = 3;
            // Bytes 3 to 6 form a big-endian length, and each byte is masked after shifting so
            // that its sign does not spread into the upper bits. For example 00 00 01 2C gives
            // 0x12C, which is 300.
            int nLen = (vectorData.get(nPos + 3) & 0x000000FF);
            nLen |= ((vectorData.get(nPos + 2) << 8) & 0x0000FF00);
            nLen |= ((vectorData.get(nPos + 1) << 16) & 0x00FF0000);
            nLen |= ((vectorData.get(nPos) << 24) & 0xFF000000);
            header.setTotalLen(nLen);

            // 数据长度小于总长度时解析失败
            if (nDataSize < nLen)
            {
                bFlag = false;
            }
            else
            {
                // 取出跳转包和提示包的长度
                int nPos2 = 7;
                // The jump length J sits big-endian in bytes 7 and 8, its payload in bytes 9 up to
                // 9+J, and the tip length in the two bytes after that, so at least J+11 bytes must
                // be present before the tip length is read. With bytes 00 05, J is 5, the payload
                // is bytes 9 to 13 and the tip length sits at 14 and 15.
                int nJumpLen = (vectorData.get(nPos2 + 1) & 0x000000FF);
                nJumpLen |= ((vectorData.get(nPos2) << 8) & 0x0000FF00);
                if (nDataSize < nJumpLen + nPos2 + 4)
                {
                    return false;
                }
                // Tip length T is big-endian at offsets 9+J (high byte) and 10+J (low byte).
                int nTipLen = (vectorData.get(nJumpLen + nPos2 + 3) & 0x000000FF);
                nTipLen |= ((vectorData.get(nJumpLen + nPos2 + 2) << 8) & 0x0000FF00);
                // The jump payload is copied only for a positive jump state and a non-zero J;
                // otherwise jumpLabel is left as passed in. The copy covers offsets 9 up to 9+J,
                // exclusive, so J=3 copies bytes 9, 10 and 11.
                if (header.getJumpState() > 0 && nJumpLen > 0)
                {
                    jumpLabel.setsLen(nJumpLen);

                    if (nDataSize < jumpLabel.getsLen() + nPos2 + 2)
                    {
                        return false;
                    }

                    Vector<Byte> vectorValue = new Vector<Byte>();
                    vectorValue.addAll(vectorData.subList(9, jumpLabel.getsLen() + nPos2 + 2));
                    jumpLabel.setVectorValue(vectorValue);
                }

                // Tip states other than 1 and 2, or a zero T, leave tipInfo untouched. In both
                // handled states the whole tip must fit, so the reply needs at least J+T+11 bytes.
                if (header.getTipState() == 1 && nTipLen > 0) // 提示状态为1：提示包
                {
                    tipInfo.setsLen(nTipLen);
                    if (nDataSize < nJumpLen + tipInfo.getsLen() + nPos2
                            + 4)
                    {
                        bFlag = false;
                    }
                    else
                    {
                        Vector<Byte> vectorValue = new Vector<Byte>();
                        // The tip payload covers 11+J up to 11+J+T, exclusive. The offsets take J
                        // from the local nJumpLen.
                        vectorValue.addAll(vectorData.subList(nJumpLen + nPos2 + 4,
                                nJumpLen + nPos2 + tipInfo.getsLen() + 2
                                        + 2));
                        tipInfo.setVectorValue(vectorValue);
                    }
                }
                else if (header.getTipState() == 2 && nTipLen > 0)// 提示状态为2：提示信息后追加剩余数据
                {
                    // For tip state 2 the tip text is followed by a ':' byte and then every byte
                    // from 11+J+T to the end of the reply, body length prefixes included, so
                    // tipInfo's length field keeps T while its vector is longer.
                    tipInfo.setsLen(nTipLen);
                    if (nDataSize < nJumpLen + tipInfo.getsLen() + nPos2
                            + 4)
                    {
                        bFlag = false;
                    }
                    else
                    {
                        // Replies over PROTOCOL_RETRUN_SIZE bytes are refused here instead of
                        // being merged into one tip vector.
                        if (nDataSize > PROTOCOL_RETRUN_SIZE)
                        {
                            bFlag = false;
                        }
                        else
                        {
                            // 提示信息与剩余数据之间以":"分隔
                            Vector<Byte> vectorValue = new Vector<Byte>();
                            vectorValue.addAll(vectorData.subList(nJumpLen + nPos2 + 4,
                                    nJumpLen + nPos2 + tipInfo.getsLen() + 2
                                            + 2));
                            // Example: with J=0, T=2, tip bytes 'O','K' at offsets 11 and 12 and
                            // two further bytes '1','2', the merged vector reads "OK:12".
                            vectorValue.add(":".getBytes()[0]);
                            vectorValue.addAll(vectorData.subList(nJumpLen + nPos2 + tipInfo.getsLen() + 4,
                                    nDataSize));
                            tipInfo.setVectorValue(vectorValue);
                        }
                    }
                }
            }
        }

        return bFlag;
    }

    /**
     * Array counterpart that decodes only the header: the three state bytes and the big-endian
     * total length at bytes 3 to 6. It does not compare the declared length with the array size,
     * so any array of nine or more bytes returns true.
     */
    public static boolean getHeaderByProtocolData(byte[] vectorData, ProtocolHeader header)
    {
        boolean bFlag = true;

        if (vectorData.length < 9)
        {
            bFlag = false;
        }
        else
        {
            // 依次取出协议前3字节，设置Header
            header.setSuccess(vectorData[0]);
            header.setJumpState(vectorData[1]);
            header.setTipState(vectorData[2]);

            // 取出4字节，设置Header totalLenth
            int nPos = 3;
            int nLen = (vectorData[nPos + 3] & 0x000000FF);
            nLen |= ((vectorData[nPos + 2] << 8) & 0x0000FF00);
            nLen |= ((vectorData[nPos + 1] << 16) & 0x00FF0000);
            nLen |= ((vectorData[nPos] << 24) & 0xFF000000);
            header.setTotalLen(nLen);
        }

        return bFlag;
    }

    /**
     * 通过协议解析ProtocolData值
     */
    public static boolean getDataByProtocolData(Vector<Byte> vectorData, ProtocolHeader header, Vector<ProtocolBody> vectorBody)
    {
        // Splits a reply into its header and the list of bodies that follow the jump and tip
        // parts, appending each body to vectorBody in order. The jump and tip payloads are skipped
        // here rather than copied.
        boolean bFlag = true;

        int nDataSize = vectorData.size();

        if (nDataSize < 9)
        {
            bFlag = false;
        }
        else
        {
            // 依次取出协议前3字节，设置Header
            header.setSuccess(vectorData.get(0));
            header.setJumpState(vectorData.get(1));
            header.setTipState(vectorData.get(2));

            // 取出4字节，设置Header totalLenth
            int nPos = 3;
            int nLen = (vectorData.get(nPos + 3) & 0x000000FF);
            nLen |= ((vectorData.get(nPos + 2) << 8) & 0x0000FF00);
            nLen |= ((vectorData.get(nPos + 1) << 16) & 0x00FF0000);
            nLen |= ((vectorData.get(nPos) << 24) & 0xFF000000);
            header.setTotalLen(nLen);

            // 数据长度小于总长度时解析失败
            if (nDataSize < nLen)
            {
                bFlag = false;
            }
            else
            {
                // 取出跳转包和提示包的长度
                int nPos2 = 7;
                int nJumpLen = (vectorData.get(nPos2 + 1) & 0x000000FF);
                nJumpLen |= ((vectorData.get(nPos2) << 8) & 0x0000FF00);
                if (nDataSize < nJumpLen + nPos2 + 4)
                {
                    return false;
                }
                int nTipLen = (vectorData.get(nJumpLen + nPos2 + 3) & 0x000000FF);
                nTipLen |= ((vectorData.get(nJumpLen + nPos2 + 2) << 8) & 0x0000FF00);

                // Both the jump and tip parts must fit before the bodies can be located; the first
                // body then starts at offset 11+J+T.
                if (nDataSize < nJumpLen + nTipLen + nPos2 + 4)
                {
                    bFlag = false;
                }
                else
                {
                    // 依次循环取出所有包数据，和Body包的长度
                    for (int nPos3 = nJumpLen + nTipLen + nPos2 + 4; nPos3 < nDataSize;)
                    {
                        // Each body is a two-byte big-endian length L followed by L bytes, and the
                        // cursor advances by L+2. From offset 11, the bytes 00 03 'A' 'B' 'C' 00
                        // 01 'D' give two bodies, "ABC" and "D". A length of 00 00 gives an empty
                        // body, and the loop still moves forward by two.
                        ProtocolBody body = new ProtocolBody();

                        Vector<Byte> vectorValue = new Vector<Byte>();
                        if (nPos3 + 2 > nDataSize)
                        {
                            return false;
                        }
                        int nLen2 = (vectorData.get(nPos3 + 1) & 0x000000FF);
                        nLen2 |= ((vectorData.get(nPos3) << 8) & 0x0000FF00);

                        body.setsLen(nLen2);
                        // A body whose declared length runs past the end stops the parse with
                        // false, but the bodies added to vectorBody before it stay there.
                        if (nPos3 + 2 + body.getsLen() > nDataSize)
                        {
                            return false;
                        }
                        vectorValue.addAll(vectorData.subList(nPos3 + 2, nPos3 + 2 + body.getsLen()));
                        nPos3 = nPos3 + 2 + body.getsLen();
                        body.setVectorValue(vectorValue);

                        vectorBody.add(body);
                    }
                }
            }
        }

        return bFlag;
    }

    /**
     * 通过协议解析ProtocolData值,通用2id协议，用于扫码
     */
    public static boolean getTwoDataByProtocolData(Vector<Byte> vectorData, ProtocolHeader header, Vector<ProtocolTwoBody> vectorTwoBody)
    {
        // Handles the header, jump and tip parts like getDataByProtocolData, but reads the bodies
        // in pairs: each entry takes one length-prefixed ID field and the length-prefixed state
        // field right after it.
        boolean bFlag = true;

        int nDataSize = vectorData.size();

        if (nDataSize < 9)
        {
            bFlag = false;
        }
        else
        {
            // 依次取出协议前3字节，设置Header
            header.setSuccess(vectorData.get(0));
            header.setJumpState(vectorData.get(1));
            header.setTipState(vectorData.get(2));

            // 取出4字节，设置Header totalLenth
            int nPos = 3;
            int nLen = (vectorData.get(nPos + 3) & 0x000000FF);
            nLen |= ((vectorData.get(nPos + 2) << 8) & 0x0000FF00);
            nLen |= ((vectorData.get(nPos + 1) << 16) & 0x00FF0000);
            nLen |= ((vectorData.get(nPos) << 24) & 0xFF000000);
            header.setTotalLen(nLen);

            // 数据长度小于总长度时解析失败
            if (nDataSize < nLen)
            {
                bFlag = false;
            }
            else
            {
                // 取出跳转包和提示包的长度
                int nPos2 = 7;
                int nJumpLen = (vectorData.get(nPos2 + 1) & 0x000000FF);
                nJumpLen |= ((vectorData.get(nPos2) << 8) & 0x0000FF00);
                if (nDataSize < nJumpLen + nPos2 + 4)
                {
                    return false;
                }
                int nTipLen = (vectorData.get(nJumpLen + nPos2 + 3) & 0x000000FF);
                nTipLen |= ((vectorData.get(nJumpLen + nPos2 + 2) << 8) & 0x0000FF00);

                if (nDataSize < nJumpLen + nTipLen + nPos2 + 4)
                {
                    bFlag = false;
                }
                else
                {
                    // 依次循环取出所有包数据，由于扫码返回的是两个id
                    int nPos3 = nJumpLen + nTipLen + nPos2 + 4;
                    while (nPos3 < nDataSize)
                    {
                        // From offset 11, the bytes 00 02 'I' 'D' 00 01 '0' yield one entry with
                        // ID "ID" and state "0", and the cursor moves to 18.
                        ProtocolTwoBody body = new ProtocolTwoBody();
                        //2id取值
                        ProtocolBody pbID = new ProtocolBody();
                        Vector<Byte> vectorIDValue = new Vector<Byte>();
                        if (nPos3 + 2 > vectorData.size())
                        {
                            return false;
                        }
                        int nLenID = (vectorData.get(nPos3 + 1) & 0x000000FF);
                        nLenID |= ((vectorData.get(nPos3) << 8) & 0x0000FF00);
                        pbID.setsLen(nLenID);
                        if (nPos3 + 2 < 0 || pbID.getsLen() + nPos3 + 2 > vectorData.size())
                        {
                            return false;
                        }
                        vectorIDValue.addAll(vectorData.subList(nPos3 + 2, pbID.getsLen() + nPos3 + 2));
                        pbID.setVectorValue(vectorIDValue);
                        nPos3 = nPos3 + 2 + pbID.getsLen();
                        body.setIDData(pbID);
                        //1id取值，ID码，故障码
                        ProtocolBody pbState = new ProtocolBody();
                        Vector<Byte> vectorStateValue = new Vector<Byte>();
                        // If the data stops after an ID field, with no state length following, the
                        // parse returns false; pairs completed earlier remain in vectorTwoBody.
                        if (nPos3 + 2 > vectorData.size())
                        {
                            return false;
                        }
                        int nLenState = (vectorData.get(nPos3 + 1) & 0x000000FF);
                        nLenState |= ((vectorData.get(nPos3) << 8) & 0x0000FF00);
                        pbState.setsLen(nLenState);
                        if (nPos3 + 2 < 0 || pbState.getsLen() + nPos3 + 2 > vectorData.size())
                        {
                            return false;
                        }
                        vectorStateValue.addAll(vectorData.subList(nPos3 + 2, pbState.getsLen() + nPos3 + 2));
                        pbState.setVectorValue(vectorStateValue);
                        nPos3 = nPos3 + 2 + pbState.getsLen();
                        body.setStateData(pbState);

                        vectorTwoBody.add(body);
                    }
                }
            }
        }

        return bFlag;
    }

    /**
     * 将String表示的类型转为int类型
     */
    public static int getParamTypeByStrType(String strParamType)
    {
        // Null gives -1 and any unlisted string gives 22. The first eight names ignore case, but
        // the rest, from "menu" on, must match exactly, so "MENU" falls to the default 22 rather
        // than 21. The returned codes do not follow the order of the checks.
        if (strParamType == null)
        {
            return -1;
        }
        else if (strParamType.equalsIgnoreCase("protocol_data"))
        {
            return 0;
        }
        else if (strParamType.equalsIgnoreCase("function"))
        {
            return 1;
        }
        else if (strParamType.equalsIgnoreCase("ui_data_buffer"))
        {
            return 2;
        }
        else if (strParamType.equalsIgnoreCase("int"))
        {
            return 3;
        }
        else if (strParamType.equalsIgnoreCase("ui_control_data"))
        {
            return 4;
        }
        else if (strParamType.equalsIgnoreCase("string"))
        {
            return 5;
        }
        else if (strParamType.equalsIgnoreCase("command"))
        {
            return 8;
        }
        else if (strParamType.equalsIgnoreCase("function_param"))
        {
            return 23;
        }
        else if (strParamType.equals("menu"))
        {
            return 21;
        }
        else if (strParamType.equals("system_path"))
        {
            return 24;
        }
        else if (strParamType.equals("vw_pin_vin"))
        {
            return 25;
        }
        else if (strParamType.equals("fopen"))
        {
            return 29;
        }
        else if (strParamType.equals("btn_status"))
        {
            return 26;
        }
        else if (strParamType.equals("write_file"))
        {
            return 30;
        }
        else if (strParamType.equals("read_curdir"))
        {
            return 31;
        }
        else if (strParamType.equals("systems_info"))
        {
            return 32;
        }
        else if (strParamType.equals("ecu_brush_data"))
        {
            return 33;
        }
        else if (strParamType.equals("ecu_brush_drive_data"))
        {
            return 34;
        }
        else
        {
            return 22;
        }
    }

    /**
     * 将String中可能的类型转为int
     */
    public static int stringParsetoInt(String strValue)
    {
        // Null and the empty string give 0.
        int nRes = 0;

        if (strValue == null || "".equals(strValue))
        {
            return nRes;
        }
        else
        {
            // Integer.valueOf throws NumberFormatException for text that is not a plain decimal
            // integer, including text with surrounding spaces.
            nRes = Integer.valueOf(strValue);
        }

        return nRes;
    }

    /**
     * 将参数解析成ParamInfo
     */
    public static Object analyseParam(String strParam)
    {
        // Expects "label,type,value": the label is the text before the first comma, and the type
        // is the text up to the next comma, parsed as an integer. Everything after that stays as
        // the value, commas included, so "speed,3,a,b" gives label "speed", type 3 and value
        // "a,b".
        ParamInfo paramInfo = new ParamInfo();

        // 存放临时字符串
        String strTemp = strParam;

        // 位置
        int nPos = 0;

        // 取得参数
        String strLabel;
        String strType;
        String strValue;

        LogMds.i(TAG,"==function=strTemp=" + strTemp);

        // 获取参数label
        nPos = strTemp.indexOf(',');

        LogMds.i(TAG,"==function=nPos=" + nPos);

        // With no comma, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException; the same happens below if the second comma is missing.
        strLabel = strTemp.substring(0, nPos);

        LogMds.i(TAG,"==function=strLabel=" + strLabel);

        strTemp = strTemp.substring(nPos + 1, strTemp.length());

        LogMds.i(TAG,"==function=strTemp=" + strTemp);

        // 获取参数类型
        nPos = strTemp.indexOf(',');

        LogMds.i(TAG,"==function=nPos=" + nPos);

        strType = strTemp.substring(0, nPos);

        LogMds.i(TAG,"==function=strType=" + strType);

        strValue = strTemp.substring(nPos + 1, strTemp.length());

        LogMds.i(TAG,"==function=strValue=" + strValue);

        paramInfo.setLabel(strLabel);
        // A non-numeric type field throws NumberFormatException here.
        paramInfo.setType(Integer.valueOf(strType));
        paramInfo.setValue(strValue);

        return paramInfo;
    }

    /**
     * 将字节数组转换为字符串
     *
     * @param vecByte
     */
    public static String byteArrayToString(Vector<Byte> vecByte)
    {
        // Null gives the empty string. Each byte becomes one char with no charset decoding, so
        // multi-byte text in the data is not reassembled into characters.
        String strRes;

        if (vecByte == null)
        {
            return "";
        }

        int nCount = vecByte.size();
        StringBuffer tStringBuf = new StringBuffer();
        char[] tChars = new char[nCount];
        for (int i = 0; i < nCount; i++)
        {
            // The byte is widened with its sign, so 0x41 becomes 'A' but 0xC3 becomes char 0xFFC3
            // rather than 0x00C3; only ASCII bytes come through as themselves.
            tChars[i] = (char) (byte) (vecByte.get(i));
        }
        tStringBuf.append(tChars);
        strRes = tStringBuf.toString();

        return strRes;
    }

    /**
     * 将输出翻译传输的语言标识符%1st%翻译为对应的语言
     *
     * @param strValue
     * @param mapTable
     */
    public static String changeToStringID(String strValue, Map<String, StrTable> mapTable)
    {
        // 翻译后的字符串
        String strResult = "";

        // 翻译后的语言ID
        String strID;

        // 含有%%的情况
        if (strValue.indexOf("%") != -1)
        {
            // 将语句中的语言标识取出
            String[] str = strValue.split("%");
            // After splitting on '%', the odd-numbered pieces are the text between a pair of
            // percent signs and are looked up in mapTable, while the even pieces are copied as
            // they are. "Temp %12% high" splits into "Temp ", "12" and " high", and only "12" is
            // replaced.
            for (int i = 0; i < str.length; i++)
            {
                if (i % 2 == 1)
                {
                    strID = StrTableParse.getString(mapTable, str[i]);
                }
                else
                {
                    strID = str[i];
                }

                strResult = strResult + strID;
            }
        }
        else
        // 含有","的情况
        {
            // 将语句中的语言标识取出
            String[] str = strValue.split(",");
            // Without any '%', the whole value is treated as a comma-separated list of IDs. Each
            // ID is looked up and the results are joined with commas again, so "a,b" becomes the
            // lookup of a, a comma, and the lookup of b.
            for (int i = 0; i < str.length; i++)
            {
                strID = StrTableParse.getString(mapTable, str[i]);

                strResult = strResult + strID;

                // 判断结尾
                if (i != str.length - 1)
                {
                    strResult = strResult + ",";
                }
            }
        }

        return strResult;
    }

    /**
     * 功能列表中的stop函数，比较特殊，默认函数不存在，需要单独添加
     */
    public static void stopFunction(AnalyseQueue analyseQueue)
    {
        // 要执行的function
        FunctionUnit functionUnit = new FunctionUnit();

        // 定义固定的function执行步骤
        StopStep step = new StopStep();
        // Step type 9 is set explicitly on the StopStep, which becomes the unit's only step, at
        // index 0, before the unit is put on analyseQueue.
        step.setStepType(9);

        // 设置执行的步骤
        TreeMap<Integer, FunctionStep> mapStep = new TreeMap<Integer, FunctionStep>();
        mapStep.put(Integer.valueOf(0), step);
        functionUnit.setMapSteps(mapStep);

        // 传递到功能解析队列中
        analyseQueue.put(functionUnit);

        return;
    }

    /***
     * 解析数据流控件类型字符串
     */
    public static int getShowCtrlType(String strType)
    {
        // Null or an unlisted name gives -1, and matching is case-sensitive. Both "lable" and
        // "Text" map to 0, so the result cannot tell them apart.
        int nType = -1;

        if (strType != null)
        {
            if (strType.equals("data_stream_ctrl"))
            {
                nType = 4;
            }
            else if (strType.equals("vw_data_stream_ctrl"))
            {
                nType = 8;
            }
            else if (strType.equals("lable"))
            {
                nType = 0;
            }
            else if (strType.equals("combo_box"))
            {
                nType = 3;
            }
            else if (strType.equals("button"))
            {
                nType = 2;
            }
            else if (strType.equals("Text"))
            {
                nType = 0;
            }
        }
        return nType;
    }

    /**
     * bytes转换为Hex
     */
    public static String bytesToHexString(byte[] src)
    {
        // Each byte becomes two uppercase hex digits followed by a space, trailing space included,
        // so {0x0A, (byte) 0xFF} gives "0A FF ". Null or an empty array gives "".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0)
        {
            return "";
        }
        int v;
        for (int i = 0; i < src.length; i++)
        {
            // Masking with 0xFF turns a negative byte into 0-255, so toHexString prints two digits
            // instead of eight; values below 0x10 get a leading '0'.
            v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
            stringBuilder.append(' ');
        }
        // 返回字符串
        return stringBuilder.toString();
    }

    /**
     * bytes转换为Hex,长度自定义
     */
    public static String bytesToHexString(byte[] src, int nLen)
    {
        // Same format as the one-argument version, but it stops after min(src.length, nLen) bytes;
        // a non-positive nLen gives "".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0 || nLen <= 0)
        {
            return "";
        }
        int v;
        for (int i = 0; i < src.length && i < nLen; i++)
        {
            v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
            stringBuilder.append(' ');
        }
        // 返回字符串
        return stringBuilder.toString();
    }

    /**
     * Hex转换为bytes
     */
    public static byte[] hexStringToBytes(String hexString)
    {
        // Reads the text as consecutive digit pairs with no separators, high nibble first; null or
        // empty gives null. Upper-casing first lets "0aff" and "0AFF" both produce {0x0A, (byte)
        // 0xFF}.
        if (hexString == null || hexString.equals(""))
        {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Integer division drops an unpaired last digit, so "ABC" gives one byte, 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++)
        {
            int pos = i * 2;
            // Example: "3F" gives (3 << 4) | 15 = 63, stored as 0x3F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Hex字符串数组转换为bytes
     */
    public static byte[] hexStringArrayToBytes(String[] hexString)
    {
        // Each array element supplies one byte from its first two characters; null or an empty
        // array gives null. Elements are not upper-cased here, so they must already use digits and
        // uppercase A-F. An element shorter than two characters throws
        // ArrayIndexOutOfBoundsException.
        if (hexString == null || hexString.length <= 0)
        {
            return null;
        }
        int nLength = hexString.length;
        byte[] d = new byte[nLength];
        for (int i = 0; i < nLength; i++)
        {
            char[] hexChars = hexString[i].toCharArray();
            d[i] = (byte) (charToByte(hexChars[0]) << 4 | charToByte(hexChars[1]));
        }
        return d;
    }

    /**
     * 将字符转化为字节
     */
    private static byte charToByte(char c)
    {
        // A digit's position in the uppercase hex alphabet is its value; indexOf gives -1 for any
        // other character.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 获取Function Parameter的类型
     */
    public static int GetFunctionParamType(String strType)
    {
        // Matching ignores case; null, or any name other than INT, STRING or COMMAND, gives -1.
        int nType = -1;

        if (strType != null)
        {
            if (strType.equalsIgnoreCase("INT"))
            {
                nType = FunctionParamType.FPT_INT;
            }
            else if (strType.equalsIgnoreCase("STRING"))
            {
                nType = FunctionParamType.FPT_STRING;
            }
            else if (strType.equalsIgnoreCase("COMMAND"))
            {
                nType = FunctionParamType.FPT_COMMAND;
            }
        }

        return nType;
    }

    public static boolean getBooleanDefaultTrue(String strBoolean)
    {
        // Null and unrecognised text give true; only "false", in any case such as "FALSE", gives
        // false.
        boolean bRes = true;

        if (strBoolean == null)
        {
            return bRes;
        }
        else
        {
            if ("true".equalsIgnoreCase(strBoolean))
            {
                bRes = true;
            }
            else if ("false".equalsIgnoreCase(strBoolean))
            {
                bRes = false;
            }
        }

        return bRes;
    }

    /**
     * 将更新界面的类型标识转换为整型标识，0：non，2：data_stream_ctrl，3：vw_data_stream_ctrl
     */
    public static int GetUpdateUIType(String strType)
    {
        // Null, empty and unlisted names give 0; the two known names are matched ignoring case.
        int nType = 0;
        if (strType != null && !strType.isEmpty())
        {
            if (strType.equalsIgnoreCase("data_stream_ctrl"))
            {
                nType = 2;
            }
            else if (strType.equalsIgnoreCase("vw_data_stream_ctrl"))
            {
                nType = 3;
            }
        }

        return nType;
    }

    /**
     * 解析协议数据中的第一个Body，内容返回到vectorValue
     */
    public static boolean getDataByProtocolData(Vector<Byte> vectorData, Vector<Byte> vectorValue)
    {
        // Reads only as much as it needs to reach the first body. The total length is checked
        // against the size, but the state bytes 0 to 2 are never examined, so a reply parses the
        // same whatever its success byte. The first body's payload is appended to vectorValue and
        // later bodies are ignored.
        boolean bFlag = true;

        int nDataSize = vectorData.size();

        if (nDataSize < 9)
        {
            bFlag = false;
        }
        else
        {
            // 取出4字节的总长度
            int nPos = 3;
            int nLen = (vectorData.get(nPos + 3) & 0x000000FF);
            nLen |= ((vectorData.get(nPos + 2) << 8) & 0x0000FF00);
            nLen |= ((vectorData.get(nPos + 1) << 16) & 0x00FF0000);
            nLen |= ((vectorData.get(nPos) << 24) & 0xFF000000);

            // 数据长度小于总长度时解析失败
            if (nDataSize < nLen)
            {
                bFlag = false;
            }
            else
            {
                // 取出跳转包和提示包的长度
                int nPos2 = 7;
                int nJumpLen = (vectorData.get(nPos2 + 1) & 0x000000FF);
                nJumpLen |= ((vectorData.get(nPos2) << 8) & 0x0000FF00);
                if (nDataSize < nJumpLen + nPos2 + 4)
                {
                    return false;
                }
                int nTipLen = (vectorData.get(nJumpLen + nPos2 + 3) & 0x000000FF);
                nTipLen |= ((vectorData.get(nJumpLen + nPos2 + 2) << 8) & 0x0000FF00);

                if (nDataSize < nJumpLen + nTipLen + nPos2 + 4)
                {
                    bFlag = false;
                }
                else
                {
                    // When nothing follows the tip part, the method still returns true with
                    // vectorValue unchanged, so callers get an empty body rather than a failure.
                    if (nDataSize > nJumpLen + nTipLen + nPos2 + 4)
                    {
                        int nPos3 = nJumpLen + nTipLen + nPos2 + 4;

                        ProtocolBody body = new ProtocolBody();

                        if (nPos3 + 2 > nDataSize)
                        {
                            return false;
                        }
                        int nLen2 = (vectorData.get(nPos3 + 1) & 0x000000FF);
                        nLen2 |= ((vectorData.get(nPos3) << 8) & 0x0000FF00);

                        body.setsLen(nLen2);
                        if (nPos3 + 2 + body.getsLen() > nDataSize)
                        {
                            return false;
                        }
                        vectorValue.addAll(vectorData.subList(nPos3 + 2, nPos3 + 2 + body.getsLen()));
                    }
                }
            }
        }

        return bFlag;
    }

    /**
     * 大众车型的解析方法，解析内容返回到vectorValue
     */
    public static boolean VwgetDataByProtocolData(Vector<Byte> vectorData, Vector<Byte> vectorValue)
    {
        // Checks the header, jump and tip lengths like getDataByProtocolData, but instead of
        // reading a body length it appends every byte from two past the body start to the end of
        // the reply. Any later bodies therefore arrive with their own two-byte length prefixes
        // inside the returned bytes.
        boolean bFlag = true;

        int nDataSize = vectorData.size();

        if (nDataSize < 9)
        {
            bFlag = false;
        }
        else
        {
            // 取出4字节的总长度
            int nPos = 3;
            int nLen = (vectorData.get(nPos + 3) & 0x000000FF);
            nLen |= ((vectorData.get(nPos + 2) << 8) & 0x0000FF00);
            nLen |= ((vectorData.get(nPos + 1) << 16) & 0x00FF0000);
            nLen |= ((vectorData.get(nPos) << 24) & 0xFF000000);

            // 数据长度小于总长度时解析失败
            if (nDataSize < nLen)
            {
                bFlag = false;
            }
            else
            {
                // 取出跳转包和提示包的长度
                int nPos2 = 7;
                int nJumpLen = (vectorData.get(nPos2 + 1) & 0x000000FF);
                nJumpLen |= ((vectorData.get(nPos2) << 8) & 0x0000FF00);
                if (nDataSize < nJumpLen + nPos2 + 4)
                {
                    return false;
                }
                int nTipLen = (vectorData.get(nJumpLen + nPos2 + 3) & 0x000000FF);
                nTipLen |= ((vectorData.get(nJumpLen + nPos2 + 2) << 8) & 0x0000FF00);

                if (nDataSize < nJumpLen + nTipLen + nPos2 + 4)
                {
                    bFlag = false;
                }
                else
                {
                    // The copy starts at 13+J+T and runs to the end of the vector, without reading
                    // a body length. With J = T = 0 it copies from offset 13 onward.
                    int nPos3 = nJumpLen + nTipLen + nPos2 + 4;
                    if (nPos3 < nDataSize)
                    {
                        LogMds.i("com.jallalor.mds", "--i----" + nPos3 + "--size--" + vectorData.size());
                        // With only one byte left after the tip part there is no room even for the
                        // two skipped bytes, so the parse fails; the catch also turns any
                        // exception from the copy into false.
                        try
                        {
                            // 剩余数据全部作为内容返回
                            if (nPos3 + 2 > vectorData.size())
                            {
                                LogMds.i("com.jallalor.mds", "数据解析有错");
                                bFlag = false;
                            }
                            else
                            {
                                vectorValue.addAll(vectorData.subList(nPos3 + 2, vectorData.size()));
                            }
                        }
                        catch (Exception e)
                        {
                            LogMds.i("com.jallalor.mds", "数据解析有错");
                            bFlag = false;
                        }
                    }
                }
            }
        }

        return bFlag;
    }

    /**
     * 从协议分解的reload中获取路径
     */
    public static String analyseReloadPathFromProtocol(String strLabel)
    {
        // Returns null when nothing is stored under strLabel or the reply does not parse.
        // Otherwise it returns the first body's bytes as text, which is "" when the reply has no
        // body.
        String strPath = null;
        Vector<Byte> vectorValue = new Vector<Byte>();

        // 获取协议相关信息
        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strLabel);

        if (vecProtocol == null)
        {
            strPath = null;
        }
        else
        {
            // 将主体数据分离出来
            if (!getDataByProtocolData(vecProtocol, vectorValue))
            {
                return null;
            }
            // 将字节数据转换为字符串
            strPath = byteArrayToString(vectorValue);
        }

        return strPath;
    }

    //监听Bode中存放的扫码动作的返回值，正常动作、动作较自己预期路径不能到达或动作出现故障
    public static Map<String, List<String>> analyseReturnStringForProtocol(String strLabel)
    {
        // Turns a stored scan reply into a map from system name to its fields. For
        // "VIN@01:0,1,1#3%P0101;02:0,0,0" the part after '@' is used, giving "01" -> [0, 1, 1, 3,
        // P0101] and "02" -> [0, 0, 0]. Null is returned when nothing is stored under the label or
        // the bytes fail to parse.
        Map<String, List<String>> mapReturnProtocol = new HashMap<String, List<String>>();
        // 将主体数据分离出来
        Vector<Byte> vectorValue = new Vector<Byte>();//byte数组存放Body端的协议内容
        // 获取协议相关信息
        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strLabel);
        if (vecProtocol == null)
        {
            mapReturnProtocol = null;
        }
        else
        {
            // For these three labels every byte after the tip part is read; any other label reads
            // only the first body.
            if (strLabel.equals("scan_gateway") || strLabel.equals("system_scanning") || strLabel.equals("UpdateSystemsInfo"))
            {
                if (!VwgetDataByProtocolData(vecProtocol, vectorValue))
                {
                    return null;
                }
            }
            else
            {
                if (!getDataByProtocolData(vecProtocol, vectorValue))
                {
                    return null;
                }
            }
            String sReturnProtocol = Function.byteArrayToString(vectorValue);
            LogMds.d("com.jpt.mds", "----sReturnProtocol-----" + sReturnProtocol);
            // When '@' splits the text into exactly two parts, the first is dropped and the second
            // holds the systems; with no '@', or any other count, the first part is used. "VIN@"
            // splits into a single part, so the VIN becomes a map key with an empty list.
            String[] splitResult=sReturnProtocol.split("@");
            String[] subSemicolon;
            if(splitResult.length==2){
                subSemicolon=splitResult[1].split(";");
            }else{
                subSemicolon=splitResult[0].split(";");
            }
            for (int i = 0; i < subSemicolon.length; i++)
            { //以二级分界符分界，存放扫码到的所有System系统名和状态
                LogMds.i("com.jpt.mds", "----subSemicolon-----" + i + "---" + subSemicolon[i]);
                String[] subColon = subSemicolon[i].split(":");  //以一级分界符分界，存放一个System的名称和状态
                LogMds.i("com.jpt.mds", "----subColon[0]-----" + subColon[0]);
                List<String> list = new ArrayList<String>();
                for (int j = 1; j < subColon.length; j++)
                {
                    LogMds.i("com.jpt.mds", "----subColon[" + j + "]----" + subColon[j]);//以逗号分界符进行分界，存放每个System的具体内容，例如state，sta_code，dtc等
                    String[] subComma = subColon[j].split(",");
                    for (int k = 0; k < subComma.length; k++)
                    {
                        LogMds.i("com.jpt.mds", "----subComma[" + k + "]----" + subComma[k]);//以井号分界符进行分界，存放dtc的类型
                        // Field 2 may take the form state#typeId%code. The state is always added,
                        // and the type ID and code follow only when the state is "1" and a '#'
                        // part exists.
                        if (k == 2)
                        {
                            String[] subEvent = subComma[k].split("#");
                            list.add(subEvent[0]);
                            if (subEvent[0].equals("1") && subEvent.length >= 2)
                            {
                                String[] subEventCode = subEvent[1].split("%"); //以百分号分界符进行分界，存放dtc的ID和dtc的编码
                                list.add(subEventCode[0]);
                                // A '#' part without '%' has no second element and throws
                                // ArrayIndexOutOfBoundsException here.
                                list.add(subEventCode[1]);
                            }
                        }
                        else
                        {
                            list.add(subComma[k]);
                        }
                    }
                }
                // Systems are keyed by the text before the first ':', and a repeated name replaces
                // the earlier entry. Fields from all ':' parts of one system go into the same
                // list.
                mapReturnProtocol.put(subColon[0], list);
            }
        }

        return mapReturnProtocol;
    }

    //监听Bode中存放的扫码动作的返回值，正常动作、动作较自己预期路径不能到达或动作出现故障
    public static Map<String, List<String>> analyseReturnStringForProtocol(String strLabel, boolean isScan)
    {
        // Uses the same text format and returns the same kind of map as the one-argument overload,
        // but only scan_gateway and system_scanning are read with VwgetDataByProtocolData, so
        // UpdateSystemsInfo goes through the first-body parser here.
        Map<String, List<String>> mapReturnProtocol = new HashMap<String, List<String>>();
        // 将主体数据分离出来
        Vector<Byte> vectorValue = new Vector<Byte>();//byte数组存放Body端的协议内容
        // 获取协议相关信息
        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strLabel);
        if (vecProtocol == null)
        {
            mapReturnProtocol = null;
        }
        else
        {
            //扫码
            if (strLabel.equals("scan_gateway"))
            {
                if (!VwgetDataByProtocolData(vecProtocol, vectorValue))
                {
                    return null;
                }
            }
            else
            {
                if (strLabel.equals("system_scanning"))
                {
                    if (!VwgetDataByProtocolData(vecProtocol, vectorValue))
                    {
                        return null;
                    }
                }
                else
                {
                    if (!getDataByProtocolData(vecProtocol, vectorValue))
                    {
                        return null;
                    }
                }
            }
            // From here the splitting on '@', ';', ':', ',', '#' and '%' matches the one-argument
            // overload step for step.
            String sReturnProtocol = Function.byteArrayToString(vectorValue);
            LogMds.d("com.jpt.mds", "----sReturnProtocol-----" + sReturnProtocol);
            String[] splitResult=sReturnProtocol.split("@");
            String[] subSemicolon;
            if(splitResult.length==2){
                subSemicolon=splitResult[1].split(";");
            }else{
                subSemicolon=splitResult[0].split(";");
            }
            for (int i = 0; i < subSemicolon.length; i++)
            { //以二级分界符分界，存放扫码到的所有System系统名和状态
                LogMds.i("com.jpt.mds", "----subSemicolon-----" + i + "---" + subSemicolon[i]);
                String[] subColon = subSemicolon[i].split(":");  //以一级分界符分界，存放一个System的名称和状态
                LogMds.i("com.jallalor.mds", "----subColon[0]-----" + subColon[0]);
                List<String> list = new ArrayList<String>();
                for (int j = 1; j < subColon.length; j++)
                {
                    LogMds.i("com.jpt.mds", "----subColon[" + j + "]----" + subColon[j]);//以逗号分界符进行分界，存放每个System的具体内容，例如state，sta_code，dtc等
                    String[] subComma = subColon[j].split(",");
                    for (int k = 0; k < subComma.length; k++)
                    {
                        LogMds.i("com.jpt.mds", "----subComma[" + k + "]----" + subComma[k]);//以井号分界符进行分界，存放dtc的类型
                        if (k == 2)
                        {
                            String[] subEvent = subComma[k].split("#");
                            list.add(subEvent[0]);
                            if (subEvent[0].equals("1") && subEvent.length >= 2)
                            {
                                String[] subEventCode = subEvent[1].split("%"); //以百分号分界符进行分界，存放dtc的ID和dtc的编码
                                list.add(subEventCode[0]);
                                list.add(subEventCode[1]);
                            }
                        }
                        else
                        {
                            list.add(subComma[k]);
                        }
                    }
                }
                mapReturnProtocol.put(subColon[0], list);
            }
        }

        return mapReturnProtocol;
    }

    //监听Bode中存放的扫码动作的返回值，正常动作、动作较自己预期路径不能到达或动作出现故障
    public static ScanBean analyseReturnScanProtocol(Map<String, String> vwMenuMap, Map<String, StrTable> mapStrTable, String branch, String dtcLibPath, String projectClientAppId)
    {
        // The fault-code library at dtcLibPath is parsed on every call, after mapStrTable is
        // handed to the parser instance. The result maps a group ID to that group's codes.
        DtcLibXmlParse dtcLibXmlParse = DtcLibXmlParse.getInstance();
        dtcLibXmlParse.setMapStrTable(mapStrTable);
        Map<String, Map<String, Dtc>> dtcLibGroupMap = dtcLibXmlParse.parseDTCLib(dtcLibPath);

        ScanBean scanBean = new ScanBean();
        // The bean is stamped with the current time in milliseconds, the given brand and the
        // device serial code before the reply is read, so these fields are set even when no
        // systems follow.
        scanBean.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        scanBean.setBrand(branch);
        scanBean.setClientId(DeviceUtils.getDeviceSnCode());
        scanBean.setCountyId("32234232");

        // 将主体数据分离出来
        Vector<Byte> vectorValue = new Vector<Byte>();//byte数组存放Body端的协议内容
        // 获取协议相关信息
        String strLabel = "system_scanning";
        // Only the reply stored under system_scanning is read, and VwgetDataByProtocolData parses
        // it. Null is returned when that reply is missing or does not parse.
        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strLabel);
        if (vecProtocol == null)
        {
            scanBean = null;
        }
        else
        {
            if (!VwgetDataByProtocolData(vecProtocol, vectorValue))
            {
                return null;
            }
            String sReturnProtocol = Function.byteArrayToString(vectorValue);
            String[] splitResult = sReturnProtocol.split("@");
            String[] subSemicolon = null;
            // "VIN@systems" sets the VIN and parses the systems, and "VIN@" sets only the VIN.
            // Text with no '@' is parsed entirely as systems and leaves the VIN unset, and three
            // or more '@' parts also fall to that last case, using the first part.
            if (splitResult.length == 2)
            {
                scanBean.setVin(splitResult[0]);
                subSemicolon = splitResult[1].split(";");
            }
            else
            {
                if (sReturnProtocol.endsWith("@") && splitResult.length == 1)// 只有VIN，@后没有系统数据
                {
                    scanBean.setVin(splitResult[0]);
                }
                else
                {
                    subSemicolon = splitResult[0].split(";");
                }
            }

            // With only a VIN, the bean is returned without a result list, so code reading that
            // list must allow it to be unset.
            if (subSemicolon == null || subSemicolon.length == 0)
            {
                return scanBean;
            }

            List<ScanResultBean> scanResultBeanList = new ArrayList<>();
            for (int i = 0; i < subSemicolon.length; i++)
            {
                ScanResultBean scanResultBean = new ScanResultBean();
                String[] subColon = subSemicolon[i].split(":");  //以一级分界符分界，存放一个System的名称和状态
                ScanSystemBean scanSystemBean = new ScanSystemBean();
                scanSystemBean.setId(subColon[0]);
                // The caption comes from vwMenuMap by system ID; when the map has no entry, a
                // fixed prefix joined to the ID is used instead.
                scanSystemBean.setCaption(vwMenuMap.get(subColon[0]) != null ? vwMenuMap.get(subColon[0]) : "发动机:" + subColon[0]);
                scanResultBean.setScanSystemBean(scanSystemBean);

                // One list per system collects the codes from all of that system's ':' parts.
                // parseDtcData stores this same list on the result bean each time, and the state
                // beans end up with whichever part set them last.
                List<Dtc> dtcList = new ArrayList<>();
                for (int j = 1; j < subColon.length; j++)
                {
                    parseDtcData(dtcLibGroupMap, scanResultBean, subColon[j], dtcList);
                }

                scanResultBeanList.add(scanResultBean);
            }

            scanBean.setScanResultBeenList(scanResultBeanList);
        }

        return scanBean;
    }

    /**
     * Splits one system's field text on commas: field 0 is the reachability state, field 1 the
     * code-state flag, field 2 the event state with an optional type ID and code, and every field
     * from 3 on is a further code. For "0,1,1#3%P0101,P0202" the states are 0, 1 and 1, the type
     * ID is "3", and P0101 and P0202 are both looked up in group "3".
     */
    private static void parseDtcData(Map<String, Map<String, Dtc>> dtcLibGroupMap, ScanResultBean scanResultBean, String subColon, List<Dtc> dtcList)
    {
        // 以逗号分界：0 系统状态，1 故障码状态，2 事件状态（可带故障类型ID%故障码），其后为故障码
        String[] subComma = subColon.split(",");
        for (int k = 0; k < subComma.length; k++)
        {
            if (k == 2)
            {
                String[] subEvent = subComma[k].split("#"); //以井号分界符进行分界
                ScanEventStateBean scanEventStateBean = new ScanEventStateBean();
                scanEventStateBean.setStateCode(subEvent[0]);
                scanEventStateBean.setDesc(getScanStateDesc(k, subEvent[0]));
                scanResultBean.setScanEventStateBean(scanEventStateBean);

                // Only event state "1" with a '#' part sets the type ID. A missing '%' after the
                // '#' throws ArrayIndexOutOfBoundsException at the code lookup.
                if (subEvent[0].equals("1") && subEvent.length >= 2)
                {
                    String[] subEventCode = subEvent[1].split("%"); //以百分号分界符进行分界，存放dtc的ID和dtc的编码
                    scanResultBean.setDtcTypeId(subEventCode[0]);

                    Dtc dtc = parseDtc(dtcLibGroupMap, subEventCode[1], scanResultBean.getDtcTypeId());
                    if (dtc != null)
                    {
                        dtcList.add(dtc);
                    }
                }
            }
            else if (k == 0)//0表示可以到达，1表示不可以到达
            {
                ScanSystemStateBean scanSystemStateBean = new ScanSystemStateBean();
                scanSystemStateBean.setSystemStateCode(subComma[k]);
                scanSystemStateBean.setDesc(getScanStateDesc(k, subComma[k]));
                scanResultBean.setScanSystemStateBean(scanSystemStateBean);
            }
            else if (k == 1) //0表示否，1表示是
            {
                ScanCodeStateBean scanCodeStateBean = new ScanCodeStateBean();
                scanCodeStateBean.setCodeId(subComma[k]);
                scanCodeStateBean.setDesc(getScanStateDesc(k, subComma[k]));
                scanResultBean.setScanCodeStateBean(scanCodeStateBean);
            }
            //其余字段为故障码
            else if (k >= 3)
            {
                // Codes from field 3 on use the type ID already on the bean. Field 2 sets that ID
                // only in the case above, so which group these codes fall into depends on field 2.
                Dtc dtc = parseDtc(dtcLibGroupMap, subComma[k], scanResultBean.getDtcTypeId());
                if (dtc != null)
                {
                    dtcList.add(dtc);
                }
            }
        }

        // Runs after each part, so the bean holds the list even when no code was found.
        scanResultBean.setScanDtcBeenList(dtcList);
    }

    private static Dtc parseDtc(Map<String, Map<String, Dtc>> dtcLibGroupMap, String strNumber, String groupId)
    {
        // Looks the code up in the group named by groupId. When the group or the code is missing,
        // it builds a placeholder Dtc with the raw code and a fixed unmatched description, so a
        // non-null Dtc comes back in every case.
        Map<String, Dtc> dtcMap = dtcLibGroupMap.get(groupId);
        Dtc dtc;
        if (dtcMap == null || dtcMap.get(strNumber) == null)
        {
            dtc = new Dtc();
            dtc.setFaultCode(strNumber);
            dtc.setDescription("故障码未匹配");
        }
        else
        {
            dtc = dtcMap.get(strNumber);
        }

        return dtc;
    }

    private static String getScanStateDesc(int index, String code)
    {
        // Code "0" or "1" is described by field index: 0 is reachability, 1 is yes/no and 2 is
        // normal/fault. Code "aa" gets one description for any index, and any other code, or an
        // index above 2, gives "". Index 0 with code "1", for example, gives the unreachable text.
        // A null code throws, as any switch on a null String does.
        switch (code)
        {
            case "0":
                switch (index)
                {
                    case 0:
                        return "可以到达";
                    case 1:
                        return "否";
                    case 2:
                        return "正常";
                }
                break;
            case "1":
                switch (index)
                {
                    case 0:
                        return "不可到达";
                    case 1:
                        return "是";
                    case 2:
                        return "故障";
                }
                break;
            case "aa":
                return "不关注该字节（不用显示）";
        }
        return "";
    }

    public static boolean isEmail(String email)
    {
        String str = "^([a-zA-Z0-9_\\-\\.\\_]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-\\_]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    public static boolean isPwd(String pwd)
    {
        // Needs at least one character, and every character must be an ASCII letter or digit; the
        // empty string gives false.
        String str = "[a-zA-Z0-9]+";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * 登录密码过滤特殊字符
     *
     * @param editString
     * @return 只含允许的字符则是true，否则false
     */
    public static boolean isCharacter(String editString)
    {
        // Whole-string match against letters, digits and the listed symbols, so "ab#1" passes. A
        // space, any character outside the class, or the empty string gives false.
        String str = "[a-zA-Z0-9_!@#$%^&()+={}.-]+";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(editString);
        return m.matches();
    }

    /**
     * 注册过滤特殊字符
     *
     * @param editString
     * @return 只含允许的字符则是true，否则false
     */
    public static boolean isCharacterRegister(String editString)
    {
        // Only letters, digits and '_' pass, and there must be at least one character.
        String str = "[a-zA-Z0-9_]+";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(editString);
        return m.matches();
    }

    public static boolean isSpecialSymbol(String symbol)
    {
        // Uses find, so one listed character anywhere is enough: spaces, ASCII and full-width
        // punctuation, and the surrogate ranges at the end of the class. "a b" gives true, while
        // "a_b" gives false, since '_' is not in the class.
        String regEx = "[ `~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(symbol);
        return m.find();
    }

    public static boolean isNumber(String number)
    {
        // Digits only; because '*' allows zero repetitions, the empty string also gives true,
        // while "12a" gives false.
        String str = "^[0-9]*$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    public static void installDownload(Context context, String apkname)
    {
        // Opens the package installer view for an APK in the download folder.
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The name is appended directly to Config.RES_LOAD_FOLDER, with no separator added.
        String filePath = Config.RES_LOAD_FOLDER + apkname;
        Uri uri = Uri.parse("file://" + filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".bidshared.fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 判断车型是否加密
     * 返回1 加密但未取得密钥
     * 返回2 未加密或未开启判断
     * 返回0 解析加载成功
     */
    public static int getEncryptedState(Context context, String VehiclePath)
    {
        // Starts at 2, which stays when the check flag is off or the file is not marked encrypted.
        // A marked file gives 1 when no encrypted key text is found or it decrypts to null or
        // empty, and 0 once a key is obtained.
        int nState = 2;
        if (Config.JUDEGMENT_SECRET_STATUS_ON)
        {
            boolean isEncrypt = MapVehicleAnalysis.isDiagnosisEncrypt(VehiclePath);

            if (isEncrypt)
            {
                LogMds.i("com.jpt.mds", "加密");

                String Encrypt = MapVehicleAnalysis.getDiagnosisEncrypt(VehiclePath);

                if (!Encrypt.equals(""))
                {
                    // Config.SECRETKEY is shared static state. Each check of a marked file with
                    // key text overwrites it, even with null or "" when decryption yields nothing,
                    // so later readers see the key from the most recent check.
                    Config.SECRETKEY = MapVehicleAnalysis.getDiagnosisDecrypt(context, Encrypt);
                    if (Config.SECRETKEY == null || Config.SECRETKEY.equals(""))
                    {
                        nState = 1;
                    }
                    else
                    {
                        nState = 0;
                    }
                }
                else
                {
                    nState = 1;
                }
            }
            else
            {
                LogMds.i("com.jpt.mds", "非加密");
            }
        }
        return nState;
    }

    /**
     * 判断车型是否加密
     * 返回1 加密但未取得密钥
     * 返回2 未加密或未开启判断
     * 返回0 解析加载成功
     */
    public static int TmpgetEncryptedState(Context context, String VehiclePath)
    {
        // Runs the same steps as getEncryptedState, with the same return codes and the same write
        // to Config.SECRETKEY.
        int nState = 2;
        if (Config.JUDEGMENT_SECRET_STATUS_ON)
        {
            boolean isEncrypt = MapVehicleAnalysis.isDiagnosisEncrypt(VehiclePath);

            if (isEncrypt)
            {
                LogMds.i("com.jpt.mds", "加密");

                String Encrypt = MapVehicleAnalysis.getDiagnosisEncrypt(VehiclePath);

                if (!Encrypt.equals(""))
                {
                    Config.SECRETKEY = MapVehicleAnalysis.getDiagnosisDecrypt(context, Encrypt);
                    if (Config.SECRETKEY == null || Config.SECRETKEY.equals(""))
                    {
                        nState = 1;
                    }
                    else
                    {
                        nState = 0;
                    }
                }
                else
                {
                    nState = 1;
                }
            }
            else
            {
                LogMds.i("com.jpt.mds", "非加密");
            }
        }
        return nState;
    }


    /**
     * 保存bin文件
     */
    public static void saveFile(String strLabel, String path, String filename)
    {
        // 将主体数据分离出来
        Vector<Byte> vectorValue = new Vector<Byte>();
        // 获取协议相关信息
        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(strLabel);
        // Writes the first body of the reply stored under strLabel to path + filename, joined with
        // no separator. Nothing is written when the label has no data or the reply does not parse.
        // A reply without a body passes an empty array to ImportDataFile.writeFile, because the
        // parser then returns true with nothing copied.
        if (vecProtocol != null)
        {
            if (getDataByProtocolData(vecProtocol, vectorValue))
            {
                byte[] save_data = VectorToByte(vectorValue);
                LogMds.d("==Function", "==save_data=" + save_data);
                try
                {
                    // Any exception from the write is printed and swallowed, so the caller gets no
                    // sign that saving failed.
                    ImportDataFile.writeFile((path + filename), save_data);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] VectorToByte(Vector<Byte> bn)
    {
        // Unboxes each element in order; a null element throws NullPointerException.
        byte[] b = new byte[bn.size()];
        for (int i = 0; i < bn.size(); i++)
            b[i] = bn.get(i);
        return b;
    }

    public static String MbytesToHexString(byte[] src)
    {
        // Lowercase counterpart of bytesToHexString with no separators, and it returns null
        // instead of "" for null or empty input. For example, {0x0A, (byte) 0xFF} gives "0aff".
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < src.length; i++)
        {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
