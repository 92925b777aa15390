/*
 * Reads diagnostic script XML, starting at Main.xml and following include elements, and fills the
 * static tables of FunctionList with functions, commands, menus, data stream and ECU information
 * groups, switch formulas, configs and scan settings. parseMain and parseIncludeXml open a file
 * through openXml, then parseElements walks its start tags and hands each known element to a
 * sub-parser that consumes it through its end tag. Includes are parsed as soon as they are met,
 * and StrTable.txt includes merge into mapStrTable, which resolves captions. Captions and command
 * IDs are looked up only against what has been parsed so far.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.control.ButtonCtrl;
import com.jallalor.mds.sdk.xml.control.ColumnInfo;
import com.jallalor.mds.sdk.xml.control.ComboBoxCtrl;
import com.jallalor.mds.sdk.xml.control.CustomCtrl;
import com.jallalor.mds.sdk.xml.control.DataCtrl;
import com.jallalor.mds.sdk.xml.control.DataStreamCtrl;
import com.jallalor.mds.sdk.xml.control.LabelCtrl;
import com.jallalor.mds.sdk.xml.control.RowInfo;
import com.jallalor.mds.sdk.xml.control.ShowDate;
import com.jallalor.mds.sdk.xml.control.ShowImage;
import com.jallalor.mds.sdk.xml.control.TextCtrl;
import com.jallalor.mds.sdk.xml.function.BeginReadDs;
import com.jallalor.mds.sdk.xml.function.CallFunction;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.CloseStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.EndReadDsStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.ReturnStep;
import com.jallalor.mds.sdk.xml.function.SetControlStateStep;
import com.jallalor.mds.sdk.xml.function.ShowListStep;
import com.jallalor.mds.sdk.xml.function.ShowStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.StopStep;
import com.jallalor.mds.sdk.xml.function.UpdateUIStep;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.DataStreamParam;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.SwitchFormula;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 诊断程序脚本解析：Main.xml 及其包含的文件，结果放入 FunctionList。
 * <p>
 * 文件中的元素（标签与属性名不区分大小写的只有标签名）：
 * <pre>
 * include file                               包含文件，"./"开头相对当前目录；StrTable.txt 并入字符串表
 * menu ID caption function permission clear_dtc_number   菜单，可嵌套；Main.xml 顶层第一个为主菜单
 * call_function ID function                  Main 入口功能
 * function ID param                          功能，param 如 "INT a,STRING b"，子元素为步骤（见 parseStep）
 * command ID buffer_offset reserved length   命令，文本为命令内容，按出现顺序编号
 * data_stream_group ID caption               数据流分组，含 data_stream 和子分组；
 *     data_stream ID caption unit min max command valid_byte_offset valid_byte_number caculate_type formula format
 * freeze_frame_data_stream_group             冻结帧数据流分组，结构同上
 * ecu_information_group ID caption           ECU信息分组，含 ecu_information（属性同 data_stream，另有 group_id）和子分组
 * switch ID default                          switch 公式，含 case key value
 * dtc_config / freeze_dtc_config / freeze_ds_config  ID template_number，每个子元素文本为一条配置
 * scan_data_stream_lib group_id              扫描时读取的数据流，含 data_id、secure_data_id
 * scan_menu ID caption function hjg_flag     扫描时依次执行的功能
 * read_dtc_function / clear_dtc_function caption function
 * scan_config scan_menu_id vin_cfg_id special_type data_stream_value_range
 * </pre>
 */
public class MainXmlParse {
    /**
     * Log tag used when an unknown step is skipped.
     */
    private static final String TAG = "==MainXmlParse";

    /**
     * Used to turn caption IDs into text; after a StrTable.txt include it is also the table that
     * FunctionList holds, and subclasses can reach it.
     */
    protected Map<String, StrTable> mapStrTable;

    public MainXmlParse() {
        // Starts with an empty string table of its own.
        this(null);
    }

    public MainXmlParse(Map<String, StrTable> mapStrTable) {
        // A given map is used as is, not copied, so merges from StrTable.txt includes also change
        // the caller's map.
        this.mapStrTable = mapStrTable != null ? mapStrTable : new HashMap<String, StrTable>();
    }

    /**
     * 解析 dirPath/Main.xml 及其包含文件，返回主菜单和包含文件列表；文件无法读取时返回null
     */
    public Main parseMain(String dirPath) {
        // init runs only when no function map exists yet; otherwise new content is added to the
        // existing tables, so map entries with the same key are replaced and lists such as the
        // scan menus keep growing.
        if (FunctionList.getMapFunction() == null) {
            FunctionList.init();
        }
        // A missing or undecryptable Main.xml gives null, the only case in which no Main is
        // returned.
        InputStream inputStream = openXml(dirPath + File.separator + "Main.xml");
        if (inputStream == null) {
            return null;
        }
        Main main = new Main();
        // The list must exist before the walk, since each include element appends to it.
        main.setListIncludeFile(new ArrayList<String>());
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, "UTF-8");
            // Main is passed here so the first menu and the file-level call_function fill it;
            // include files get null instead.
            parseElements(parser, dirPath, main);
        } catch (XmlPullParserException | IOException e) {
            // A parse error ends the walk, but the partly filled Main is still returned and
            // everything already put into FunctionList stays.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the stream is closed whatever the parse does.
            close(inputStream);
        }
        return main;
    }

    /**
     * 解析一个包含文件（路径为完整路径），内容并入 FunctionList
     */
    public void parseIncludeXml(String filePath) {
        InputStream inputStream = openXml(filePath);
        if (inputStream == null) {
            return;
        }
        try {
            // A new parser per file, so parsing an include in the middle of the walk does not move
            // the outer file's parser.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, "UTF-8");
            // Nested includes resolve against this file's directory. Main is null, so menus here
            // are registered in FunctionList's menu map but never become the main menu, and a
            // file-level call_function is ignored.
            parseElements(parser, new File(filePath).getParent(), null);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            close(inputStream);
        }
    }

    /**
     * 去掉路径中的 "./" 并处理 "../"，如 "/a/b/./c/../d.xml" 得到 "/a/b/d.xml"
     */
    public String parsePath(String path) {
        // Backslashes become slashes first, so both separators are handled.
        String strPath = path.replace("\\", "/");
        // Remembered because split gives an empty first part for a leading slash, which is dropped
        // below.
        boolean bAbsolute = strPath.startsWith("/");
        List<String> listPart = new ArrayList<>();
        for (String part : strPath.split("/")) {
            // Empty parts from doubled or trailing slashes and '.' parts are dropped; 'a//b/./'
            // gives 'a/b'.
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            // '..' removes the previous part unless there is none or it is itself '..'. Trace for
            // '../../x/../y': '..' added, second '..' added because the last is '..', 'x' added,
            // '..' removes 'x', 'y' added, giving '../../y'. For '/../a' the result keeps '..' as
            // '/../a'.
            if (part.equals("..") && !listPart.isEmpty() && !listPart.get(listPart.size() - 1).equals("..")) {
                listPart.remove(listPart.size() - 1);
            } else {
                listPart.add(part);
            }
        }
        // The leading slash of an absolute path is put back, since no part carries it.
        StringBuilder sb = new StringBuilder(bAbsolute ? "/" : "");
        for (int i = 0; i < listPart.size(); i++) {
            if (i > 0) sb.append("/");
            sb.append(listPart.get(i));
        }
        return sb.toString();
    }

    /**
     * 解析功能的步骤，直到 endTag 结束标签。调用时解析器位于第一个子元素（或结束标签）上。
     * 步骤按出现顺序从0编号。步骤元素：
     * <pre>
     * dlg label type(wait_dlg|yes|no|ok|TIMING|edit_dlg|input_dlg) caption note yes_jump no_jump
     *     note_align yes_caption no_caption times show_ok_btn ok_go_step          类型0
     * call_protocol label function，含 param                                      类型1
     * close label use_label                                                       类型2
     * judge_tip_jump label use_label jump_label                                   类型3
     * show label type quit_function，含 param                                     类型4
     * return label                                                                类型5
     * call_function label function_id                                             类型6
     * show_list label operate_type type_id save_local，含 row                     类型7
     * update_ui label type use_label                                              类型8
     * stop label                                                                  类型9
     * set_control_state label enable disable                                      类型10
     * begin_read_ds label function_id                                             类型12
     * end_read_ds label                                                           类型13
     * update_vin label use_label                                                  类型14
     * change_data_channel label channel success_label failed_label                类型15
     * param label name type mode，文本为值；type 见 Function.getParamTypeByStrType
     * </pre>
     */
    public FunctionUnit parseStep(XmlPullParser parser, String endTag) {
        FunctionUnit functionUnit = new FunctionUnit();
        // Keyed by the current size, so keys run 0, 1, 2 in document order and each equals the
        // number of steps before it.
        TreeMap<Integer, FunctionStep> mapSteps = new TreeMap<>();
        functionUnit.setMapSteps(mapSteps);
        try {
            // Starts from the current event without calling next, because the caller has already
            // moved onto the first child or the end tag.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                // Only the end tag named endTag stops the loop; step end tags are left by
                // parseOneStep and stepped over by next, and other end tags are ignored.
                if (eventType == XmlPullParser.END_TAG && endTag.equalsIgnoreCase(nodeName)) {
                    break;
                }
                if (eventType == XmlPullParser.START_TAG) {
                    StepInfo step = parseOneStep(parser, nodeName);
                    if (step != null) {
                        // The cast requires every class parseOneStep builds to also implement
                        // FunctionStep.
                        mapSteps.put(mapSteps.size(), (FunctionStep) step);
                    } else {
                        LogMds.w(TAG, "unknown step:" + nodeName);
                        // Unknown steps are logged and skipped whole, so their children are never
                        // read as steps.
                        skip(parser);
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error the steps read so far are kept in the returned unit.
            e.printStackTrace();
        }
        return functionUnit;
    }

    /**
     * CallProtocol 步骤中命令类型参数的值由命令ID换为命令索引
     */
    protected void initCommandIdToIndex(FunctionUnit functionUnit) {
        // A unit without a step map is left as it is.
        Map<Integer, FunctionStep> mapSteps = functionUnit.getMapSteps();
        if (mapSteps == null) {
            return;
        }
        for (FunctionStep functionStep : mapSteps.values()) {
            // Every step in the map comes from parseOneStep, so each one is a StepInfo.
            StepInfo stepInfo = (StepInfo) functionStep;
            // Type 1 is the CallProtocolStep built from call_protocol.
            if (stepInfo.getStepType() == 1) {
                List<ParamInfo> listParam = ((CallProtocolStep) stepInfo).getParamInfo();
                for (ParamInfo paramInfo : listParam) {
                    // Type 8 params hold a command ID that is replaced by its index. This runs
                    // while the function is parsed, so only commands registered before the
                    // function are visible to the lookup.
                    if (paramInfo.getType() == 8) {
                        paramInfo.setValue(FunctionList.GetCommandIndexById(paramInfo.getValue()));
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- 文件元素

    private void parseElements(XmlPullParser parser, String dirPath, Main main) throws XmlPullParserException, IOException {
        // On a fresh parser this is START_DOCUMENT.
        int eventType = parser.getEventType();
        // Unknown elements are not skipped, so the walk descends into them and finds known
        // elements at any depth, for example under a root element. Elements with sub-parsers are
        // consumed through their end tag, while attribute-only ones such as include or scan_menu
        // are not, so any children they had are walked too.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                // Only the tag name is lower-cased; the attribute names below must match case
                // exactly, as getAttributeValue compares them as given.
                String nodeName = parser.getName().toLowerCase();
                if ("include".equals(nodeName)) {
                    String file = parser.getAttributeValue(null, "file");
                    if (file != null) {
                        if (main != null) {
                            // Recorded as written, before path resolution.
                            main.getListIncludeFile().add(file);
                        }
                        // Parsed at once, so what the include defines is in FunctionList before
                        // the rest of this file is read.
                        parseInclude(dirPath, file);
                    }
                } else if ("menu".equals(nodeName)) {
                    MDSMenu menu = parseMenu(parser);
                    // Only the first menu met becomes the main menu; parseMenu consumes nested
                    // menus, so any later one here is another top-level menu, and all of them
                    // still go into FunctionList's menu map.
                    if (main != null && main.getMainMenu() == null) {
                        main.setMainMenu(menu);
                    }
                } else if ("call_function".equals(nodeName)) {
                    if (main != null) {
                        // A call_function inside a function is a step consumed by parseStep and
                        // never reaches this branch.
                        main.setCallFunctionId(parser.getAttributeValue(null, "ID"));
                        main.setCallFunction(parser.getAttributeValue(null, "function"));
                    }
                } else if ("function".equals(nodeName)) {
                    parseFunction(parser);
                } else if ("command".equals(nodeName)) {
                    parseCommand(parser);
                } else if ("data_stream_group".equals(nodeName)) {
                    DataStreamGroup group = parseDataStreamGroup(parser, nodeName);
                    // Groups are keyed by ID, so a later group with the same ID, including one
                    // from an include, replaces the earlier one.
                    FunctionList.getMapDataStreamGroup().put(group.getStrID(), group);
                } else if ("freeze_frame_data_stream_group".equals(nodeName)) {
                    DataStreamGroup group = parseDataStreamGroup(parser, nodeName);
                    FunctionList.getMapFreezeFrameDataStreamGroup().put(group.getStrID(), group);
                } else if ("ecu_information_group".equals(nodeName)) {
                    EcuInformationGroup group = parseEcuInformationGroup(parser);
                    FunctionList.getMapECUInformation().put(group.getID(), group);
                } else if ("switch".equals(nodeName)) {
                    parseSwitch(parser);
                } else if ("dtc_config".equals(nodeName)) {
                    ConfigResourceStruct config = parseConfig(parser, nodeName);
                    FunctionList.getMapDTCConfigs().put(config.getStrID(), config);
                } else if ("freeze_dtc_config".equals(nodeName)) {
                    ConfigResourceStruct config = parseConfig(parser, nodeName);
                    FunctionList.getMapFreezeDTCConfigs().put(config.getStrID(), config);
                } else if ("freeze_ds_config".equals(nodeName)) {
                    ConfigResourceStruct config = parseConfig(parser, nodeName);
                    FunctionList.getMapFreezeDSConfigs().put(config.getStrID(), config);
                } else if ("scan_data_stream_lib".equals(nodeName)) {
                    parseScanDataStreamLib(parser);
                } else if ("scan_menu".equals(nodeName)) {
                    MainScanMenu scanMenu = new MainScanMenu();
                    scanMenu.setId(parser.getAttributeValue(null, "ID"));
                    scanMenu.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    scanMenu.setFunction(parser.getAttributeValue(null, "function"));
                    scanMenu.setHjgFlag(parser.getAttributeValue(null, "hjg_flag"));
                    // Appended in document order, with included content placed where its include
                    // element stands.
                    FunctionList.getMainScanMenuList().add(scanMenu);
                } else if ("read_dtc_function".equals(nodeName)) {
                    ReadDtcFunctionBean bean = new ReadDtcFunctionBean();
                    bean.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    bean.setFunction(parser.getAttributeValue(null, "function"));
                    FunctionList.getReadDtcFunctionBeans().add(bean);
                } else if ("clear_dtc_function".equals(nodeName)) {
                    ClearDtcFunctionBean bean = new ClearDtcFunctionBean();
                    bean.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    bean.setFunction(parser.getAttributeValue(null, "function"));
                    FunctionList.getClearDtcFunctionBeans().add(bean);
                } else if ("scan_config".equals(nodeName)) {
                    // Each scan_config attribute overrides only when present, so several
                    // scan_config elements can set different settings, the last one winning per
                    // attribute.
                    String value = parser.getAttributeValue(null, "scan_menu_id");
                    if (value != null) FunctionList.setScanMenuId(value);
                    value = parser.getAttributeValue(null, "vin_cfg_id");
                    if (value != null) FunctionList.setVinCfgId(value);
                    value = parser.getAttributeValue(null, "special_type");
                    if (value != null) FunctionList.setSpecialType(value);
                    value = parser.getAttributeValue(null, "data_stream_value_range");
                    if (value != null) FunctionList.setDataStreamValueRange(Function.getBoolean(value));
                }
            }
            eventType = parser.next();
        }
    }

    private void parseInclude(String dirPath, String file) {
        // Paths starting with '/' are used as they are; others are joined to dirPath and
        // normalized, so dirPath '/d/car' with file './lib/A.xml' gives '/d/car/lib/A.xml'.
        String finalPath = parsePath(file.startsWith("/") ? file : dirPath + "/" + file);
        // Any path ending in StrTable.txt is read as a string table, not as XML.
        if (finalPath.endsWith("StrTable.txt")) {
            // A copy is needed because, once set below, FunctionList's table and mapStrTable are
            // the same object, and putting the new entries first would otherwise overwrite the old
            // ones for good.
            Map<String, StrTable> mapOld = new HashMap<>(FunctionList.getMapStrTable() != null
                    ? FunctionList.getMapStrTable() : new HashMap<String, StrTable>());
            Map<String, StrTable> mapNew = StrTableParse.parse(finalPath, null, DebugState.getInstance().isEncrypted());
            // New entries go in first and the old ones are put back over them, so for a repeated
            // ID the entry already in FunctionList wins: an ID holding 'A' and newly read as 'B'
            // stays 'A'.
            mapStrTable.putAll(mapNew);
            mapStrTable.putAll(mapOld);
            // From here on FunctionList holds this parser's map, so later merges change that same
            // object.
            FunctionList.setMapStrTable(mapStrTable);
        } else {
            parseIncludeXml(finalPath);
        }
    }

    private MDSMenu parseMenu(XmlPullParser parser) throws XmlPullParserException, IOException {
        MDSMenu menu = new MDSMenu();
        menu.setID(parser.getAttributeValue(null, "ID"));
        menu.setCaption(getString(parser.getAttributeValue(null, "caption")));
        menu.setFunction(parser.getAttributeValue(null, "function"));
        // A missing or non-numeric permission or clear_dtc_number becomes 0 through toInt.
        menu.setPermission(toInt(parser.getAttributeValue(null, "permission")));
        menu.setClearDtcNumber(toInt(parser.getAttributeValue(null, "clear_dtc_number")));
        List<MDSMenu> listChildren = new ArrayList<>();
        menu.setChildrenList(listChildren);
        // Moves off the menu's start tag; any end tag met in the loop is the menu's own, because
        // child menus and other children are consumed whole.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("menu".equalsIgnoreCase(parser.getName())) {
                    // Recursion leaves the parser on the child menu's end tag.
                    listChildren.add(parseMenu(parser));
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        // Menus without an ID are returned but not registered; children are registered before
        // their parent, and a duplicate ID replaces the earlier entry.
        if (menu.getID() != null) {
            FunctionList.getMapMenu().put(menu.getID(), menu);
        }
        return menu;
    }

    private void parseFunction(XmlPullParser parser) throws XmlPullParserException, IOException {
        String strId = parser.getAttributeValue(null, "ID");
        String strParam = parser.getAttributeValue(null, "param");
        // nextTag moves to the first step or to the function's end tag, skipping whitespace;
        // non-whitespace text there makes it throw, which ends parsing of the whole file.
        parser.nextTag();
        FunctionUnit functionUnit = parseStep(parser, "function");
        functionUnit.setStrId(strId);
        // strParam, for example 'INT a,STRING b', is handed to FormatParam after the steps are
        // read.
        functionUnit.FormatParam(strParam);
        // Must follow parseStep, since it rewrites params of the steps just read.
        initCommandIdToIndex(functionUnit);
        // Keyed by ID, so a function defined later with the same ID replaces this one.
        FunctionList.getMapFunction().put(functionUnit.getStrId(), functionUnit);
    }

    private void parseCommand(XmlPullParser parser) throws XmlPullParserException, IOException {
        Command cmd = new Command();
        cmd.setStrID(parser.getAttributeValue(null, "ID"));
        cmd.setStrBufferOffset(nonNull(parser.getAttributeValue(null, "buffer_offset")));
        cmd.setStrReserved(nonNull(parser.getAttributeValue(null, "reserved")));
        cmd.setStrLength(nonNull(parser.getAttributeValue(null, "length")));
        List<String> listIndex = FunctionList.getArrayCommandIndexToId();
        // The index is the number of earlier commands written in hex: the first is '0', the
        // eleventh 'a'.
        cmd.setStrIndex(String.format("%x", listIndex.size()));
        // nextText returns the element text and leaves the parser on the command's end tag, so the
        // outer walk continues after it.
        cmd.setStrCommand(parser.nextText().trim());
        // Appended after the index is computed, so index and list position agree; a duplicate ID
        // adds a second list entry while the map keeps only the newer command.
        listIndex.add(cmd.getStrID());
        FunctionList.getMapCommands().put(cmd.getStrID(), cmd);
    }

    /**
     * Reads the value attributes of the current start tag without moving the parser; the setters
     * turn missing ones into empty strings.
     */
    private DataStreamParam parseDataParam(XmlPullParser parser) {
        DataStreamParam param = new DataStreamParam();
        param.setStrCommand(parser.getAttributeValue(null, "command"));
        param.setStrValidByteOffset(parser.getAttributeValue(null, "valid_byte_offset"));
        param.setStrValidByteNumber(parser.getAttributeValue(null, "valid_byte_number"));
        param.setStrCaculateType(parser.getAttributeValue(null, "caculate_type"));
        param.setStrFormula(parser.getAttributeValue(null, "formula"));
        param.setStrFormat(parser.getAttributeValue(null, "format"));
        return param;
    }

    /**
     * tag is the group's own element name and is passed down, so freeze frame groups nest only
     * freeze frame groups.
     */
    private DataStreamGroup parseDataStreamGroup(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        DataStreamGroup group = new DataStreamGroup();
        group.setStrID(parser.getAttributeValue(null, "ID"));
        group.setStrCaption(getString(parser.getAttributeValue(null, "caption")));
        Map<String, DataStream> mapDataStream = new LinkedHashMap<>();
        Map<String, DataStreamGroup> mapSub = new LinkedHashMap<>();
        group.setMapDataStream(mapDataStream);
        group.setMapSubDataStreamGroup(mapSub);
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (tag.equalsIgnoreCase(name)) {
                    DataStreamGroup sub = parseDataStreamGroup(parser, tag);
                    mapSub.put(sub.getStrID(), sub);
                } else if ("data_stream".equalsIgnoreCase(name)) {
                    DataStream dataStream = new DataStream();
                    // A missing ID becomes an empty string, and that becomes the stream's key.
                    dataStream.setID(nonNull(parser.getAttributeValue(null, "ID")));
                    dataStream.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    dataStream.setUnit(nonNull(parser.getAttributeValue(null, "unit")));
                    dataStream.setMinValue(nonNull(parser.getAttributeValue(null, "min")));
                    dataStream.setMaxValue(nonNull(parser.getAttributeValue(null, "max")));
                    dataStream.setObjDataStreamParam(parseDataParam(parser));
                    // A duplicate stream ID replaces the value but keeps the first one's position.
                    mapDataStream.put(dataStream.getID(), dataStream);
                    // Attributes are read first, then skip moves to the data_stream end tag and
                    // ignores its children.
                    skip(parser);
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return group;
    }

    private EcuInformationGroup parseEcuInformationGroup(XmlPullParser parser) throws XmlPullParserException, IOException {
        EcuInformationGroup group = new EcuInformationGroup();
        group.setID(parser.getAttributeValue(null, "ID"));
        group.setCaption(getString(parser.getAttributeValue(null, "caption")));
        // TreeMap keeps items and sub-groups sorted by ID as strings, not in document order, so
        // '10' sorts before '9'.
        Map<String, EcuInfo> mapEcuInfo = new TreeMap<>();
        Map<String, EcuInformationGroup> mapSub = new TreeMap<>();
        group.setMapEcuInfo(mapEcuInfo);
        group.setMapSubEcuInformationGroup(mapSub);
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("ecu_information_group".equalsIgnoreCase(name)) {
                    EcuInformationGroup sub = parseEcuInformationGroup(parser);
                    mapSub.put(sub.getID(), sub);
                } else if ("ecu_information".equalsIgnoreCase(name)) {
                    EcuInfo ecuInfo = new EcuInfo();
                    ecuInfo.setnID(parser.getAttributeValue(null, "ID"));
                    ecuInfo.setStrCaption(getString(parser.getAttributeValue(null, "caption")));
                    ecuInfo.setGroupId(parser.getAttributeValue(null, "group_id"));
                    ecuInfo.setObjEcuInfoParam(parseDataParam(parser));
                    mapEcuInfo.put(ecuInfo.getnID(), ecuInfo);
                    skip(parser);
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return group;
    }

    private void parseSwitch(XmlPullParser parser) throws XmlPullParserException, IOException {
        SwitchFormula switchFormula = new SwitchFormula();
        // 公式在 getFormatSwitch 中转为大写后查表，ID按大写保存
        String strId = nonNull(parser.getAttributeValue(null, "ID")).toUpperCase();
        switchFormula.setStrID(strId);
        // The setter turns a missing default into an empty string.
        switchFormula.setStrDefaultValue(parser.getAttributeValue(null, "default"));
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("case".equalsIgnoreCase(parser.getName())) {
                    // A later case with the same key replaces the value but keeps the first key's
                    // position.
                    switchFormula.getMapKeyToValue().put(nonNull(parser.getAttributeValue(null, "key")),
                            nonNull(parser.getAttributeValue(null, "value")));
                }
                // Every child, case or not, is skipped to its end tag, so the loop stays at this
                // element's level.
                skip(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        // Registered under the upper-cased ID, replacing any earlier switch with that ID.
        FunctionList.getMapSwitchFormula().put(strId, switchFormula);
    }

    private ConfigResourceStruct parseConfig(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        ConfigResourceStruct config = new ConfigResourceStruct();
        config.setStrID(parser.getAttributeValue(null, "ID"));
        config.setStrTemplateNumber(parser.getAttributeValue(null, "template_number"));
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                // Each child's text is one config line, whatever its tag; nextText leaves the
                // parser on the child's end tag and throws if the child has nested elements.
                config.AddConfig(parser.nextText());
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return config;
    }

    private void parseScanDataStreamLib(XmlPullParser parser) throws XmlPullParserException, IOException {
        ScanDataStreamLib lib = new ScanDataStreamLib();
        lib.setGroupId(parser.getAttributeValue(null, "group_id"));
        List<String> listIds = new ArrayList<>();
        List<String> listSecureIds = new ArrayList<>();
        lib.setScanDataIdList(listIds);
        lib.setSecureScanDataIdList(listSecureIds);
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("data_id".equalsIgnoreCase(name)) {
                    // IDs are trimmed; each lib is appended, so several scan_data_stream_lib
                    // elements build a list.
                    listIds.add(parser.nextText().trim());
                } else if ("secure_data_id".equalsIgnoreCase(name)) {
                    listSecureIds.add(parser.nextText().trim());
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        FunctionList.getScanDataStreamLibs().add(lib);
    }

    // ---------------------------------------------------------------- 步骤

    /**
     * 解析当前开始标签对应的步骤，结束时解析器停在该步骤的结束标签上；不认识的步骤返回null（未移动）
     */
    private StepInfo parseOneStep(XmlPullParser parser, String nodeName) throws XmlPullParserException, IOException {
        String name = nodeName.toLowerCase();
        // Read once here and set on every step at the end, so each step gets a non-null label.
        String label = nonNull(parser.getAttributeValue(null, "label"));
        StepInfo step;
        // Set for steps whose child parser already leaves the parser on the step's end tag; the
        // others are skipped to it at the end.
        boolean hasChildren = false;
        if ("dlg".equals(name)) {
            DlgStep dlgStep = new DlgStep();
            String type = parser.getAttributeValue(null, "type");
            // A missing type gives -1; otherwise Function.getDlgType decides the value.
            dlgStep.setDlgType(type == null ? -1 : Function.getDlgType(type));
            dlgStep.setCaption(nonNull(parser.getAttributeValue(null, "caption")));
            dlgStep.setNote(nonNull(parser.getAttributeValue(null, "note")));
            dlgStep.setYesJump(nonNull(parser.getAttributeValue(null, "yes_jump")));
            dlgStep.setNoJump(nonNull(parser.getAttributeValue(null, "no_jump")));
            dlgStep.setStrNoteAlign(nonNull(parser.getAttributeValue(null, "note_align")));
            dlgStep.setStrYesBtnCaption(nonNull(parser.getAttributeValue(null, "yes_caption")));
            dlgStep.setStrNoBtnCaption(nonNull(parser.getAttributeValue(null, "no_caption")));
            dlgStep.setTimes(nonNull(parser.getAttributeValue(null, "times")));
            dlgStep.setIsShowOkBtn(nonNull(parser.getAttributeValue(null, "show_ok_btn")));
            dlgStep.setClickOkBtnGoStep(nonNull(parser.getAttributeValue(null, "ok_go_step")));
            dlgStep.setStepType(0);
            step = dlgStep;
        } else if ("call_protocol".equals(name)) {
            CallProtocolStep callProtocolStep = new CallProtocolStep();
            callProtocolStep.setFunction(parser.getAttributeValue(null, "function"));
            callProtocolStep.setStepType(1);
            callProtocolStep.setStepLabel(label);
            // Attributes are read before this call because parseParams moves the parser off the
            // start tag; the same holds for show and show_list.
            callProtocolStep.setParamInfo(parseParams(parser));
            hasChildren = true;
            step = callProtocolStep;
        } else if ("close".equals(name)) {
            CloseStep closeStep = new CloseStep();
            closeStep.setUseLabel(nonNull(parser.getAttributeValue(null, "use_label")));
            closeStep.setStepType(2);
            step = closeStep;
        } else if ("judge_tip_jump".equals(name) || "update_vin".equals(name)) {
            JudgeTipJumpStep judgeStep = new JudgeTipJumpStep();
            judgeStep.setUseLabel(nonNull(parser.getAttributeValue(null, "use_label")));
            judgeStep.setJumpLabelLabel(nonNull(parser.getAttributeValue(null, "jump_label")));
            // update_vin shares this class and differs only by step type 14 instead of 3.
            judgeStep.setStepType("update_vin".equals(name) ? 14 : 3);
            step = judgeStep;
        } else if ("show".equals(name)) {
            ShowStep showStep = new ShowStep();
            String type = parser.getAttributeValue(null, "type");
            // A missing show type gives 0.
            showStep.setShowType(type == null ? 0 : Function.getShowType(type));
            showStep.setQuitFunction(parser.getAttributeValue(null, "quit_function"));
            showStep.setStepType(4);
            showStep.setStepLabel(label);
            showStep.setParamList(parseParams(parser));
            hasChildren = true;
            step = showStep;
        } else if ("return".equals(name)) {
            step = new ReturnStep();
            step.setStepType(5);
        } else if ("call_function".equals(name)) {
            CallFunction callFunction = new CallFunction();
            callFunction.setFunctionID(parser.getAttributeValue(null, "function_id"));
            callFunction.setStepType(6);
            step = callFunction;
        } else if ("show_list".equals(name)) {
            ShowListStep showListStep = new ShowListStep();
            showListStep.setOperateType(nonNull(parser.getAttributeValue(null, "operate_type")));
            showListStep.setTypeId(nonNull(parser.getAttributeValue(null, "type_id")));
            showListStep.setSaveLocal(nonNull(parser.getAttributeValue(null, "save_local")));
            showListStep.setStepType(7);
            showListStep.setStepLabel(label);
            showListStep.setRowList(parseRows(parser));
            hasChildren = true;
            step = showListStep;
        } else if ("update_ui".equals(name)) {
            UpdateUIStep updateUIStep = new UpdateUIStep();
            updateUIStep.setUpdateType(Function.GetUpdateUIType(parser.getAttributeValue(null, "type")));
            updateUIStep.setUseLabel(nonNull(parser.getAttributeValue(null, "use_label")));
            updateUIStep.setStepType(8);
            step = updateUIStep;
        } else if ("stop".equals(name)) {
            step = new StopStep();
            step.setStepType(9);
        } else if ("set_control_state".equals(name)) {
            SetControlStateStep setControlStateStep = new SetControlStateStep();
            setControlStateStep.setEnableCtrlIds(nonNull(parser.getAttributeValue(null, "enable")));
            setControlStateStep.setDisableCtrlIds(nonNull(parser.getAttributeValue(null, "disable")));
            setControlStateStep.setStepType(10);
            step = setControlStateStep;
        } else if ("begin_read_ds".equals(name)) {
            BeginReadDs beginReadDs = new BeginReadDs();
            beginReadDs.setFunctionID(parser.getAttributeValue(null, "function_id"));
            beginReadDs.setStepType(12);
            step = beginReadDs;
        } else if ("end_read_ds".equals(name)) {
            step = new EndReadDsStep();
            step.setStepType(13);
        } else if ("change_data_channel".equals(name)) {
            ChangeDataChannelStep channelStep = new ChangeDataChannelStep();
            channelStep.setChannelType(nonNull(parser.getAttributeValue(null, "channel")));
            channelStep.setChangeSuccessLabel(nonNull(parser.getAttributeValue(null, "success_label")));
            channelStep.setChangeFailedLabel(nonNull(parser.getAttributeValue(null, "failed_label")));
            channelStep.setStepType(15);
            step = channelStep;
        } else {
            // Returns before moving the parser, so the caller can still skip the whole element.
            return null;
        }
        step.setStepLabel(label);
        if (!hasChildren) {
            // Walks to the step's end tag, ignoring any children of steps that take none.
            skip(parser);
        }
        return step;
    }

    /**
     * 读取当前元素下的 param 子元素，结束时停在当前元素的结束标签上
     */
    private List<ParamInfo> parseParams(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<ParamInfo> listParam = new ArrayList<>();
        // next leaves the parent's start tag, so the parent's attributes must be read before this
        // call.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("param".equalsIgnoreCase(parser.getName())) {
                    ParamInfo paramInfo = new ParamInfo();
                    paramInfo.setLabel(nonNull(parser.getAttributeValue(null, "label")));
                    paramInfo.setStrName(parser.getAttributeValue(null, "name"));
                    paramInfo.setType(Function.getParamTypeByStrType(parser.getAttributeValue(null, "type")));
                    paramInfo.setMode(parser.getAttributeValue(null, "mode"));
                    // The value is the trimmed element text; nextText stops on the param end tag.
                    paramInfo.setValue(parser.nextText().trim());
                    listParam.add(paramInfo);
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                // The first end tag at this level closes the parent step, since every child is
                // consumed whole.
                break;
            }
            eventType = parser.next();
        }
        return listParam;
    }

    private List<RowInfo> parseRows(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<RowInfo> listRow = new ArrayList<>();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("row".equalsIgnoreCase(parser.getName())) {
                    RowInfo rowInfo = new RowInfo();
                    rowInfo.setRowId(parser.getAttributeValue(null, "ID"));
                    // A missing or non-numeric height gives 0.
                    rowInfo.setHeight(toInt(parser.getAttributeValue(null, "height")));
                    rowInfo.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "align")));
                    // parseColumns ends on the row's end tag, so no skip follows.
                    rowInfo.setColumnInfoList(parseColumns(parser));
                    listRow.add(rowInfo);
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return listRow;
    }

    private List<ColumnInfo> parseColumns(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<ColumnInfo> listColumn = new ArrayList<>();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("column".equalsIgnoreCase(parser.getName())) {
                    ColumnInfo columnInfo = new ColumnInfo();
                    columnInfo.setWidth(toInt(parser.getAttributeValue(null, "width")));
                    columnInfo.setHeight(toInt(parser.getAttributeValue(null, "height")));
                    columnInfo.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "align")));
                    // parseCtrls ends on the column's end tag, so no skip follows.
                    columnInfo.setCustomCtrl(parseCtrls(parser));
                    listColumn.add(columnInfo);
                } else {
                    skip(parser);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return listColumn;
    }

    /**
     * 控件：label(0) text(1) button(2) combo_box(3, 含 item caption value selected)
     * data_stream_ctrl(4) show_date(5) show_image(6) vw_data_stream_ctrl(8)
     */
    private List<CustomCtrl> parseCtrls(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<CustomCtrl> listCtrl = new ArrayList<>();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName().toLowerCase();
                CustomCtrl ctrl;
                int nType;
                boolean hasChildren = false;
                // 'lable' is accepted as another spelling of label.
                if ("label".equals(name) || "lable".equals(name)) {
                    LabelCtrl labelCtrl = new LabelCtrl();
                    labelCtrl.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    labelCtrl.setValue(nonNull(parser.getAttributeValue(null, "value")));
                    labelCtrl.setAlign(Function.getCtrlAlign(parser.getAttributeValue(null, "align")));
                    labelCtrl.setFont(nonNull(parser.getAttributeValue(null, "font")));
                    ctrl = labelCtrl;
                    nType = 0;
                } else if ("text".equals(name)) {
                    TextCtrl textCtrl = new TextCtrl();
                    textCtrl.setDefaultValue(nonNull(parser.getAttributeValue(null, "default")));
                    textCtrl.setMaxLength(toInt(parser.getAttributeValue(null, "max_length")));
                    ctrl = textCtrl;
                    nType = 1;
                } else if ("button".equals(name)) {
                    ButtonCtrl buttonCtrl = new ButtonCtrl();
                    buttonCtrl.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    buttonCtrl.setFunctionID(nonNull(parser.getAttributeValue(null, "function_id")));
                    buttonCtrl.setFont(nonNull(parser.getAttributeValue(null, "font")));
                    buttonCtrl.setForceClose(nonNull(parser.getAttributeValue(null, "force_close")));
                    ctrl = buttonCtrl;
                    nType = 2;
                } else if ("combo_box".equals(name)) {
                    ComboBoxCtrl comboBoxCtrl = new ComboBoxCtrl();
                    // The combo box reads its ID before parseComboItems moves the parser, and the
                    // shared ID line below excludes it.
                    comboBoxCtrl.setID(parser.getAttributeValue(null, "ID"));
                    comboBoxCtrl.setItemList(parseComboItems(parser));
                    hasChildren = true;
                    ctrl = comboBoxCtrl;
                    nType = 3;
                } else if ("data_stream_ctrl".equals(name)) {
                    DataStreamCtrl dataStreamCtrl = new DataStreamCtrl();
                    dataStreamCtrl.setDataStreamID(nonNull(parser.getAttributeValue(null, "data_stream_id")));
                    dataStreamCtrl.setFunctionID(nonNull(parser.getAttributeValue(null, "function_id")));
                    dataStreamCtrl.setUIDataBufferLabel(nonNull(parser.getAttributeValue(null, "ui_data_buffer")));
                    ctrl = dataStreamCtrl;
                    nType = 4;
                } else if ("vw_data_stream_ctrl".equals(name)) {
                    DataCtrl dataCtrl = new DataCtrl();
                    dataCtrl.setDataStreamID(nonNull(parser.getAttributeValue(null, "data_stream_id")));
                    dataCtrl.setFunctionID(nonNull(parser.getAttributeValue(null, "function_id")));
                    dataCtrl.setUIDataBufferLabel(nonNull(parser.getAttributeValue(null, "ui_data_buffer")));
                    ctrl = dataCtrl;
                    nType = 8;
                } else if ("show_date".equals(name)) {
                    ShowDate showDate = new ShowDate();
                    showDate.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    ctrl = showDate;
                    nType = 5;
                } else if ("show_image".equals(name)) {
                    ShowImage showImage = new ShowImage();
                    showImage.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    showImage.setPath(nonNull(parser.getAttributeValue(null, "path")));
                    ctrl = showImage;
                    nType = 6;
                } else {
                    // Unknown controls are skipped whole and nothing is added.
                    skip(parser);
                    // next is called here because continue bypasses the one at the loop end.
                    eventType = parser.next();
                    continue;
                }
                if (!(ctrl instanceof ComboBoxCtrl)) {
                    ctrl.setID(parser.getAttributeValue(null, "ID"));
                }
                ctrl.setCtrlType(nType);
                ctrl.setEnable(Function.getBooleanDefaultTrue(parser.getAttributeValue(null, "enable")));
                // A missing or non-numeric width or height gives 0.
                ctrl.setWidth(toInt(parser.getAttributeValue(null, "width")));
                ctrl.setHeight(toInt(parser.getAttributeValue(null, "height")));
                if (!hasChildren) {
                    skip(parser);
                }
                listCtrl.add(ctrl);
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return listCtrl;
    }

    private List<ComboBoxItem> parseComboItems(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<ComboBoxItem> listItem = new ArrayList<>();
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("item".equalsIgnoreCase(parser.getName())) {
                    ComboBoxItem item = new ComboBoxItem();
                    item.setCaption(getString(parser.getAttributeValue(null, "caption")));
                    item.setValue(nonNull(parser.getAttributeValue(null, "value")));
                    // The selected flag is set per item, so several or no items can be marked.
                    item.setSelected(Function.getBoolean(parser.getAttributeValue(null, "selected")));
                    listItem.add(item);
                }
                // Every child is skipped to its end tag; non-item children are dropped.
                skip(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            eventType = parser.next();
        }
        return listItem;
    }

    // ---------------------------------------------------------------- 工具

    /**
     * 打开 XML 文件：加密状态下且文件为加密文件时先解密，解密失败或文件不存在返回null
     */
    private InputStream openXml(String filePath) {
        try {
            // Decryption applies only when the global encrypted state is on and the file itself is
            // detected as encrypted; otherwise it is read as plain XML.
            if (DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(filePath)) {
                byte[] data = ImportDataFile.readFromFileByte(filePath, "");
                // Empty or unread data gives null, as a missing file does.
                if (data == null || data.length == 0) {
                    return null;
                }
                String strXml = null;
                try {
                    strXml = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                } catch (Exception e) {
                    // Decryption errors are printed and lead to null.
                    e.printStackTrace();
                }
                return strXml == null ? null : new StringInputStream(strXml);
            }
            File file = new File(filePath);
            // Directories and missing paths give null instead of an exception.
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            // Other read or open errors are printed and also give null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 跳过当前开始标签对应的整个元素，停在其结束标签上
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Does nothing unless on a start tag, so a call on an end tag leaves the parser where it
        // is.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        // Depth counts open elements from the current one: '<a><b/></a>' goes 1, then 2 at b, 1 at
        // its end, 0 at a's end where the loop stops.
        int depth = 1;
        while (depth != 0) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_TAG) {
                depth--;
            } else if (eventType == XmlPullParser.START_TAG) {
                depth++;
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                // A truncated document ends the skip at END_DOCUMENT instead of looping on.
                return;
            }
        }
    }

    private String getString(String strId) {
        // Resolves against the current table, so a caption read before its StrTable.txt include is
        // merged misses those entries.
        return StrTableParse.getString(mapStrTable, strId);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static int toInt(String value) {
        try {
            // Trims before parsing: ' 12 ' gives 12; null, blank, 'abc' or a value beyond int
            // range give 0.
            return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void close(InputStream inputStream) {
        try {
            // Close errors are only printed, so they never replace the parse result.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
