/*
 * Builds a VCICfg from a VCI configuration XML file by reading it once with a pull parser. The
 * file is decrypted in memory first when the debug state has encryption on and the file itself is
 * detected as encrypted. Each recognised start tag is handled in parse, which passes activate and
 * function bodies to MainXmlParse.parseStep, VCI_param bodies to parserVCIParam and the five
 * config-style elements to ParserConfigStruct; each helper consumes events up to its own end tag.
 * The maps and lists are created at START_DOCUMENT and attached to the VCICfg at once, so later
 * additions appear in the returned object. An activate element can only inline command elements
 * that appear before it, because their data is copied from mapCommands at that moment.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ECUActivate;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.model.AppDemoBin;
import com.jallalor.mds.sdk.xml.model.BrushAndWriteEcuInfo;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.model.VCIParam;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VCICfgXmlParse
{
    /**
     * Log tag passed to LogMds when the activation function is logged.
     */
    private static final String TAG = "==VCICfgXmlParse";

    /**
     * Only handed to the MainXmlParse built at START_DOCUMENT; the no-argument constructor leaves
     * it null.
     */
    private Map<String, StrTable> mapStrTable;
    /**
     * The maps below are replaced with fresh LinkedHashMaps at each START_DOCUMENT, so they keep
     * document order; a repeated ID overwrites the earlier value but keeps the earlier position.
     */
    protected Map<String, VCIParam> mapVCIParam;
    private Map<String, Command> mapCommands;
    private Map<String, ConfigResourceStruct> mapActiveParams;
    private Map<String, ConfigResourceStruct> mapProtocols;
    private Map<String, FunctionUnit> mapIdleFunction;
    private Map<String, ConfigResourceStruct> mapProcessFunConfigs;
    private Map<String, ConfigResourceStruct> mapSecurityAccessConfigs;
    private Map<String, ConfigResourceStruct> mapIdleLinksCfgs;
    private List<BrushAndWriteEcuInfo> mAppBrushWriteECUList;
    private ArrayList<AppDemoBin> mAppDamoBinList;
    /**
     * Created anew for every parsed document and used to parse the step bodies of activate and
     * function elements.
     */
    protected MainXmlParse mainXmlParse;

    public VCICfgXmlParse()
    {
    }

    public VCICfgXmlParse(Map<String, StrTable> mapStrTable)
    {
        this.mapStrTable = mapStrTable;
    }

    /**
     * Returns null for an empty path, for an unreadable or undecryptable file, or when parsing
     * fails before START_DOCUMENT; otherwise returns the VCICfg, which is only partly filled when
     * a caught exception stops the parse early.
     */
    public VCICfg parse(String strPath)
    {
        VCICfg vciCfg = null;
        List<FunctionUnit> functionUintList = null;

        if (strPath.length() <= 0 || strPath == "")
        {
            return null;
        }
        // Replaced at START_DOCUMENT; function elements are stored in that replacement, which is
        // the map attached to the VCICfg.
        Map<String, FunctionUnit> mapIdleFunction = new HashMap<>();
        InputStream inputStream = null;

        try
        {

            XmlPullParserFactory pullParserFactory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();


            String retXml = null;

            // Both checks must hold for the decryption branch; in any other case the file is
            // streamed as plain XML.
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(strPath))
            {
                byte[] input = ImportDataFile.readFromFileByte(strPath, "");

                //解密文件
                if ((input != null) && (!input.equals("")))
                {
                    try
                    {
                        // A failed decryption is only printed, leaving retXml null so that parse
                        // returns null below.
                        retXml = FunctionCrypto.Decrypt(input,
                                Config.SECRETKEY);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (retXml != null)
                {
                    inputStream = new StringInputStream(retXml);
                }
            } else
            {
                inputStream = new FileInputStream(strPath);
            }

            // Reached when decryption was tried but produced no text.
            if (inputStream == null)
            {
                return null;
            }
            xmlPullParser.setInput(inputStream, "UTF-8");

            // Counts command elements so that each command gets its position in the file as an
            // index.
            int nIndex = 0;
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // getName is null for non-tag events; putting the constant first in each
                // comparison below keeps a null name from matching.
                String nodeName = xmlPullParser.getName();
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                    {
                        // Everything is reset here, so a parser instance can be reused for another
                        // file without keeping entries from the previous one.
                        vciCfg = new VCICfg();
                        functionUintList = new ArrayList<>();
                        mapIdleFunction = new HashMap<>();
                        mapVCIParam = new LinkedHashMap<String, VCIParam>();
                        mapCommands = new LinkedHashMap<String, Command>();
                        mapActiveParams = new LinkedHashMap<String, ConfigResourceStruct>();
                        mapProtocols = new LinkedHashMap<String, ConfigResourceStruct>();
                        mapProcessFunConfigs = new LinkedHashMap<>();
                        mapSecurityAccessConfigs = new LinkedHashMap<>();
                        mapIdleLinksCfgs = new LinkedHashMap<>();
                        mAppDamoBinList = new ArrayList<>();
                        mAppBrushWriteECUList = new ArrayList<>();
                        vciCfg.setFunctionUintList(functionUintList);
                        vciCfg.setMapIdleFunction(mapIdleFunction);
                        vciCfg.setMapVCIParam(mapVCIParam);
                        vciCfg.setMapCommand(mapCommands);
                        vciCfg.setMapActiveParams(mapActiveParams);
                        vciCfg.setMapProtocols(mapProtocols);
                        vciCfg.setMapProcessFunConfigs(mapProcessFunConfigs);
                        vciCfg.setMapSecurityAccessConfigs(mapSecurityAccessConfigs);
                        vciCfg.setMapIdleLinksCfgs(mapIdleLinksCfgs);
                        vciCfg.setAppDemoBinList(mAppDamoBinList);
                        vciCfg.setAppBrushWriteECUList(mAppBrushWriteECUList);
                        mainXmlParse = new MainXmlParse(this.mapStrTable);
                        break;
                    }
                    case XmlPullParser.START_TAG: {
                        // Only one activation function is added to the list for each activate
                        // element; it is stored under a fixed ID instead of an attribute value.
                        if ("activate".equalsIgnoreCase(nodeName)) {
                            // tag <activate>
                            ECUActivate objECUActiveMethod = new ECUActivate();
                            objECUActiveMethod.setIdleFunction(xmlPullParser
                                    .getAttributeValue(null, "idle_function"));

                            objECUActiveMethod.setFilePath(xmlPullParser
                                    .getAttributeValue(null, "file_load_path"));

                            objECUActiveMethod.setQuitFunction(xmlPullParser
                                    .getAttributeValue(null, "quit_function"));

                            // Moves to the first child tag, so parseStep starts on the step
                            // content and is given the enclosing element name.
                            xmlPullParser.nextTag();
                            FunctionUnit function = mainXmlParse.parseStep(xmlPullParser, "activate");
                            LogMds.i(TAG, "=function=" + function);
                            function.setStrId("__Active_ECU_Function__");
                            function.setEcuActivate(objECUActiveMethod);

                            // Must run after the step parse, since it rewrites the command
                            // parameters of the parsed steps using commands already in
                            // mapCommands.
                            initCallProtocolParamCoammd(function);

                            functionUintList.add(function);
                        } else if ("WaitTime".equalsIgnoreCase(nodeName)) {
                            FunctionUnit objFunctionUnit = new FunctionUnit();
                            objFunctionUnit.setStrId("__Wait_Function__");
                            // A missing Value attribute counts as 0; for example Value="5" stores
                            // 5, while a non-numeric value throws NumberFormatException, which is
                            // caught below and ends the parse.
                            objFunctionUnit.setWaitSeconds(Integer.parseInt(xmlPullParser.getAttributeValue(null, "Value") == null ? "0" : xmlPullParser.getAttributeValue(null, "Value")));
                            functionUintList.add(objFunctionUnit);
                        } else if ("function".equalsIgnoreCase(nodeName)) {
                            // Function elements are stored by ID for later lookup rather than
                            // added to the ordered function list.
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            xmlPullParser.nextTag();
                            FunctionUnit objFunctionUnit = mainXmlParse.parseStep(xmlPullParser, "function");
                            objFunctionUnit.setStrId(strID);
                            mapIdleFunction.put(strID, objFunctionUnit);
                        } else if ("command".equalsIgnoreCase(nodeName)) {
                            Command cmd = new Command();
                            cmd.setStrID(xmlPullParser.getAttributeValue(null, "ID"));

                            cmd.setStrBufferOffset(xmlPullParser
                                    .getAttributeValue(null, "buffer_offset"));

                            cmd.setStrReserved(xmlPullParser.getAttributeValue(null,
                                    "reserved"));

                            cmd.setStrLength(xmlPullParser.getAttributeValue(null,
                                    "length"));

                            // Lowercase hex without padding, so the first command gets "0", the
                            // eleventh "a" and the seventeenth "10".
                            cmd.setStrIndex(String.format("%x", nIndex));

                            // nextText returns the element text and leaves the parser on the
                            // command end tag, which the loop then steps past.
                            cmd.setStrCommand(xmlPullParser.nextText());

                            mapCommands.put(cmd.getStrID(), cmd);

                            nIndex++;
                        } else if ("VCI_param".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");

                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            // After this call the parser is either on the first child or, for an
                            // empty element, already on the VCI_param end tag, which ends
                            // parserVCIParam at once.
                            xmlPullParser.nextTag();

                            VCIParam vciParam = parserVCIParam(xmlPullParser, "VCI_param");


                            vciParam.setId(strID);
                            vciParam.setStrTemplateNumber(strTemplateNumber);
                            mapVCIParam.put(vciParam.getId(), vciParam);

                        } else if ("active_param".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            xmlPullParser.nextTag();

                            // The same pattern is used for the five config elements; only the
                            // element name passed as the end tag and the target map differ.
                            ConfigResourceStruct configStruct = ParserConfigStruct(xmlPullParser, "active_param");
                            configStruct.setStrID(strID);
                            configStruct.setStrTemplateNumber(strTemplateNumber);
                            mapActiveParams.put(configStruct.getStrID(), configStruct);
                        } else if ("protocol".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            xmlPullParser.nextTag();

                            ConfigResourceStruct configStruct = ParserConfigStruct(xmlPullParser, "protocol");
                            configStruct.setStrID(strID);
                            configStruct.setStrTemplateNumber(strTemplateNumber);
                            mapProtocols.put(configStruct.getStrID(), configStruct);
                        } else if ("process_fun_config".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            xmlPullParser.nextTag();

                            ConfigResourceStruct configStruct = ParserConfigStruct(xmlPullParser, "process_fun_config");
                            configStruct.setStrID(strID);
                            configStruct.setStrTemplateNumber(strTemplateNumber);
                            mapProcessFunConfigs.put(configStruct.getStrID(), configStruct);
                        } else if ("security_access_config".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            xmlPullParser.nextTag();

                            ConfigResourceStruct configStruct = ParserConfigStruct(xmlPullParser, "security_access_config");
                            configStruct.setStrID(strID);
                            configStruct.setStrTemplateNumber(strTemplateNumber);
                            mapSecurityAccessConfigs.put(configStruct.getStrID(), configStruct);
                        } else if ("idle_links_cfg".equalsIgnoreCase(nodeName)) {
                            String strID = xmlPullParser.getAttributeValue(null, "ID");
                            String strTemplateNumber = xmlPullParser.getAttributeValue(null, "template_number");

                            xmlPullParser.nextTag();

                            ConfigResourceStruct configStruct = ParserConfigStruct(xmlPullParser, "idle_links_cfg");
                            configStruct.setStrID(strID);
                            configStruct.setStrTemplateNumber(strTemplateNumber);
                            mapIdleLinksCfgs.put(configStruct.getStrID(), configStruct);
                        }else if ("app_demo_bin".equalsIgnoreCase(nodeName)){
                            AppDemoBin appDemoBin = new AppDemoBin();
                            String id = xmlPullParser.getAttributeValue(null,"id");
                            String name = xmlPullParser.getAttributeValue(null,"name");
                            String path = xmlPullParser.getAttributeValue(null,"path");
                            String section = xmlPullParser.getAttributeValue(null,"section");
                            String type = xmlPullParser.getAttributeValue(null,"type");
                            // nextTag accepts only whitespace before the next tag, so these
                            // elements are expected to carry their data as attributes; text
                            // content would throw and end the parse.
                            xmlPullParser.nextTag();
                            appDemoBin.setId(id);
                            appDemoBin.setAppDemoBinName(name);
                            appDemoBin.setAppDemoBinPath(path);
                            appDemoBin.setType(type);
                            appDemoBin.setSection(section);
                            mAppDamoBinList.add(appDemoBin);
                        }else if ("brush_write_ecu".equalsIgnoreCase(nodeName)){
                            BrushAndWriteEcuInfo brushAndWriteEcuInfo = new BrushAndWriteEcuInfo();
                            String section = xmlPullParser.getAttributeValue(null,"section");
                            String type = xmlPullParser.getAttributeValue(null,"type");
                            String address = xmlPullParser.getAttributeValue(null,"address");
                            String filetype = xmlPullParser.getAttributeValue(null,"filetype");
                            xmlPullParser.nextTag();
                            brushAndWriteEcuInfo.setType(type);
                            brushAndWriteEcuInfo.setSection(section);
                            brushAndWriteEcuInfo.setAddress(address);
                            brushAndWriteEcuInfo.setFileType(filetype);
                            mAppBrushWriteECUList.add(brushAndWriteEcuInfo);
                        }else if ("protocol_so".equalsIgnoreCase(nodeName)){
                            String name = xmlPullParser.getAttributeValue(null,"name");
                            String path = xmlPullParser.getAttributeValue(null,"path");
                            xmlPullParser.nextTag();
                            // Only a single name and path are kept, so a later protocol_so element
                            // replaces an earlier one.
                            vciCfg.setProtocolSoName(name);
                            vciCfg.setProtocolSoPath(path);
                        }

                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Case-sensitive, unlike the start tag checks; returning here still closes
                        // the stream in the finally block.
                        if ("VCICfg".equals(nodeName)) {
                            return vciCfg;
                        }

                        break;
                    }
                    default:
                        break;
                }// end switch

                // Helpers and nextText leave the parser on an end tag, and this call moves past
                // it.
                eventType = xmlPullParser.next();

            }// end while
        } catch (NumberFormatException e) {
            // Exceptions are only printed, and the method falls through to return whatever vciCfg
            // holds so far.
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns inside the try.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }//end try
        return vciCfg;
    }


    /**
     * 函数说明: 初始化CallProtocol命令内容
     *
     * @param function
     */
    private void initCallProtocolParamCoammd(FunctionUnit function) {
        // Puts the step cursor at -1 and then walks the steps with getNextStep until it returns
        // null.
        function.setCurrentStep(-1);
        FunctionStep functionStep = null;
        while ((functionStep = function.getNextStep()) != null) {
            // Every step is cast to StepInfo; only type 1 steps are treated as CallProtocolStep
            // and searched for parameters.
            StepInfo stepInfo = (StepInfo)functionStep;
            // 1: CallProtocol步骤
            if (stepInfo.getStepType() == 1) {
                List<ParamInfo> paramInfoList = ((CallProtocolStep) stepInfo).getParamInfo();
                for (int i = 0; i < paramInfoList.size(); i++) {
                    // 8: 命令类型参数
                    if (paramInfoList.get(i).getType() == 8) {
                        StringBuffer strResult = new StringBuffer();
                        // For the value "c1,c2", nCount is 2 and strCount is "0x0002", six
                        // characters long, so the new value is "0006" + "0x0002" followed by the
                        // fields of both commands.
                        int nCount = getCommandById(paramInfoList.get(i).getValue(), strResult);
                        String strCount =  String.format("0x%04X", nCount);
                        paramInfoList.get(i).setValue(String.format("%04X", strCount.length()) +
                                strCount + strResult);
                    }
                }
            }
        }
    }

    /**
     * 函数说明: 按逗号分隔的ID依次追加各命令的带长度前缀的字段
     *
     * @return ID个数
     */
    private int getCommandById(String value, StringBuffer strReslut) {
        // Null or empty input appends nothing and returns 0.
        if (value == null || value.isEmpty()) {
            return 0;
        }

        Command command = null;
        // split drops trailing empty strings, so "a,b," gives two IDs while "a,,b" gives three;
        // IDs are not trimmed, so "a, b" looks up " b".
        String[] strIds = value.split(",");

        for (int i = 0; i < strIds.length; i++) {
            command = mapCommands.get(strIds[i]);
            // IDs with no matching command still count in the result but append nothing.
            if (command != null) {
                // Each field is written as a four-digit uppercase hex length followed by the text;
                // for example a buffer_offset of "10" becomes "000210".
                strReslut.append(String.format("%04X", command.getStrBufferOffset().length()));
                strReslut.append(command.getStrBufferOffset());
                strReslut.append(String.format("%04X", command.getStrReserved().length()));
                strReslut.append(command.getStrReserved());
                strReslut.append(String.format("%04X", command.getStrLength().length()));
                strReslut.append(command.getStrLength());
                strReslut.append(String.format("%04X", command.getStrCommand().length()));
                strReslut.append(command.getStrCommand());
            }
        }
        // The number of IDs listed, not the number of commands found.
        return strIds.length;
    }

    /**
     * 函数说明: 解析VCI参数, 直到遇到结束标签
     */
    protected VCIParam parserVCIParam(XmlPullParser xmlPullParser, String endTag) {
        // Starts at the current event and reads until an end tag named endTag; child elements are
        // matched case-sensitively, unknown ones are skipped, and the parameter is returned even
        // if an exception stops it early.
        VCIParam vciParam = new VCIParam();
        boolean bEnd = false;
        try {
            int eventType = xmlPullParser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT && !bEnd) {
                try {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG: {
                            if ("communication_type".equals(nodeName)) {
                                // nextText requires the element to hold only text; a child element
                                // inside it makes nextText throw, which ends the whole loop.
                                vciParam.setCommunicationType(xmlPullParser.nextText());
                            } else if ("voltage".equals(nodeName)) {
                                vciParam.setVoltage(xmlPullParser.nextText());
                            } else if ("level".equals(nodeName)) {
                                vciParam.setLevel(xmlPullParser.nextText());
                            } else if ("logic".equals(nodeName)) {
                                vciParam.setLogic(xmlPullParser.nextText());
                            } else if ("receive_pin".equals(nodeName)) {
                                vciParam.setReceivePin(xmlPullParser.nextText());
                            } else if ("send_pin".equals(nodeName)) {
                                vciParam.setSendPin(xmlPullParser.nextText());
                            } else if ("CAN_frame_mode".equals(nodeName)) {
                                vciParam.setCanFrameMode(xmlPullParser.nextText());
                            } else if ("ECU_baud_rate".equals(nodeName)) {
                                vciParam.setECUBaudRate(xmlPullParser.nextText());
                            } else if ("VCI_baud_rate".equals(nodeName)) {
                                vciParam.setVCIBaudRate(xmlPullParser.nextText());
                            } else if ("CAN_sampling".equals(nodeName)) {
                                vciParam.setCanSampling(xmlPullParser.nextText());
                            } else if ("CAN_fiter_id_group_num".equals(nodeName)) {
                                vciParam.setStrCanFilterIdGroupNum(xmlPullParser.nextText());
                            } else if ("CAN_filter_id".equals(nodeName)) {
                                vciParam.setCanFilterID(xmlPullParser.nextText());
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            if (endTag.equals(nodeName)) {
                                bEnd = true;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // The parser is not advanced once the end tag is found, so it stays on that
                    // tag and the caller's next() moves past it.
                    if (!bEnd) {
                        eventType = xmlPullParser.next();
                    }
                } catch (NumberFormatException e) {
                    // Reading stops at the first failure and the fields set so far are kept.
                    e.printStackTrace();
                    break;
                }  catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return vciParam;
    }

    /**
     * 函数说明:　解析业务流程子项坐标
     * xml示例:
     *      <idle_links_cfg ID ="idle_cfg_0" template_number="0">
     *          <cfg_entry>data_string(DST,val1,val2)</cfg_entry>
     *
     *      </idle_links_cfg>
     */

    private ConfigResourceStruct ParserConfigStruct(XmlPullParser xmlPullParser, String strEndTag)
    {
        // Every start tag up to the end tag adds its text as one config entry, in document order
        // and whatever its name; with the sample shown above, one entry holds
        // "data_string(DST,val1,val2)".
        ConfigResourceStruct configStruct = new ConfigResourceStruct();
        boolean bEnd = false;
        try
        {

            int eventType = xmlPullParser.getEventType();
            // If the caller's nextTag already landed on the end tag, as for an empty element, the
            // loop ends at once and the struct has no entries.
            while (eventType != XmlPullParser.END_DOCUMENT && !bEnd)
            {

                try
                {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType)
                    {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                        {
                            // nextText leaves the parser on the child's end tag, whose name
                            // differs from strEndTag, so the loop continues to the next child.
                            configStruct.AddConfig(xmlPullParser.nextText());
                             break;
                        }
                        case XmlPullParser.END_TAG:
                        {
                            if (strEndTag.equals(nodeName))
                            {
                                bEnd = true;
                            }
                            break;
                        }
                        default:
                        {
                            break;
                        }
                    }

                    // As in parserVCIParam, the matching end tag is left current for the caller to
                    // step past.
                    if (!bEnd)
                    {
                        eventType = xmlPullParser.next();
                    }
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                    break;
                } catch (IOException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e)
        {
            // A parse error ends reading; entries added before it are still returned.
            e.printStackTrace();
        }
        return configStruct;
    }


}
