/*
 * Holds, in static fields, the tables loaded for the current session: menus, functions, DTCs, data
 * stream groups, ECU information, commands, config resources, switch formulas and scan lists. It
 * also provides lookups that combine these tables. init() gives each collection a fresh empty
 * instance and must run first, because setMapDTC and the lookups dereference the maps without null
 * checks. GetFunctionUnitById parses a call string and fills the unit's parameters, resolving
 * command parameters through GetCommandIndexById. GetDataStreamFormatStr builds a length-prefixed
 * record from a data stream's parameters, converting its switch formula through getFormatSwitch.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.diagnosis.datastream.DataStreamUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.MaintencePeriodGroup;
import com.jallalor.mds.sdk.utils.FunctionParamType;
import com.jallalor.mds.sdk.xml.function.FunctionParam;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunctionList
{
    /**
     * These are the expected values for specialType. init() resets specialType to null rather than
     * to any of them.
     */
    public static final String NORMAL_SPECIAL_TYPE = "0";
    public static final String VW_SPECIAL_TYPE = "1";
    public static final String MAZDA_SPECIAL_TYPE = "2";
    /**
     * Every table lives in a static field, so all callers in the process share one set that the
     * next init() or setter replaces.
     */
    private static Map<String, StrTable> mapStrTable;
    private static Map<String, MDSMenu> mapMenu;
    private static Map<String, FunctionUnit> mapFunction;
    private static Map<String, Dtc> mapDTC;
    private static Map<String, DataStreamGroup> mapDataStreamGroup;
    private static Map<String, DataStreamGroup> mapFreezeFrameDataStreamGroup;
    private static Map<String, EcuInformationGroup> mapECUInformation;
    private static Map<String, Command> mapCommands;
    private static Map<String, ConfigResourceStruct> mapDTCConfigs;
    private static Map<String, ConfigResourceStruct> mapFreezeDTCConfigs;
    private static Map<String, ConfigResourceStruct> mapFreezeDSConfigs;
    private static Map<String, SwitchFormula> mapSwitchFormula;
    private static Map<String, MaintencePeriodGroup> mapMaintencePeriodGroup;
    private static List<String> arrayCommandIndexToId;
    private static List<ScanDataStreamLib> scanDataStreamLibs;
    private static List<MainScanMenu> mainScanMenuList;
    private static List<ClearDtcFunctionBean> clearDtcFunctionBeans;//清除DTC的功能列表
    private static List<ReadDtcFunctionBean> readDtcFunctionBeans;//读取DTC的功能列表
    /**
     * scanMenuId and vinCfgId, like DataStreamValueRange, are not touched by init(). Their values
     * from an earlier load remain until they are set again.
     */
    private static String scanMenuId;
    private static String vinCfgId;
    private static String specialType;
    private static boolean DataStreamValueRange = false;//读取输出/数据流增加范围值

    public static boolean isDataStreamValueRange() {
        return DataStreamValueRange;
    }

    public static void setDataStreamValueRange(boolean dataStreamValueRange) {
        DataStreamValueRange = dataStreamValueRange;
    }

    public static Map<String, StrTable> getMapStrTable() {
        return mapStrTable;
    }

    public static void setMapStrTable(Map<String, StrTable> mapStrTable) {
        FunctionList.mapStrTable = mapStrTable;
    }

    public static Map<String, MDSMenu> getMapMenu() {
        return mapMenu;
    }

    public static void setMapMenu(Map<String, MDSMenu> mapMenu) {
        FunctionList.mapMenu = mapMenu;
    }

    public static Map<String, FunctionUnit> getMapFunction() {
        return mapFunction;
    }

    public static void setMapFunction(Map<String, FunctionUnit> mapFunction) {
        FunctionList.mapFunction = mapFunction;
    }

    public static Map<String, Dtc> getMapDTC() {
        return mapDTC;
    }

    public static void setMapDTC(Map<String, Dtc> mapDTC) {
        // When the current map is empty, the given map replaces it and becomes the shared
        // instance. Otherwise its entries are merged in, and equal keys are overwritten. A null
        // mapDTC (init() not yet called) throws NullPointerException here.
        if (FunctionList.mapDTC.size() == 0) {
            FunctionList.mapDTC = mapDTC;
        } else {
            FunctionList.mapDTC.putAll(mapDTC);
        }
    }

    public static Map<String, DataStreamGroup> getMapDataStreamGroup() {
        return mapDataStreamGroup;
    }

    public static void setMapDataStreamGroup(Map<String, DataStreamGroup> mapDataStreamGroup) {
        FunctionList.mapDataStreamGroup = mapDataStreamGroup;
    }
    public static Map<String, DataStreamGroup> getMapFreezeFrameDataStreamGroup() {
        return mapFreezeFrameDataStreamGroup;
    }

    public static void setMapFreezeFrameDataStreamGroup(Map<String, DataStreamGroup> mapFreezeFrameDataStreamGroup) {
        FunctionList.mapFreezeFrameDataStreamGroup = mapFreezeFrameDataStreamGroup;
    }
    public static Map<String, EcuInformationGroup> getMapECUInformation() {
        return mapECUInformation;
    }

    public static void setMapECUInformation(Map<String, EcuInformationGroup> mapECUInformation) {
        FunctionList.mapECUInformation = mapECUInformation;
    }

    public static List<ScanDataStreamLib> getScanDataStreamLibs() {
        return scanDataStreamLibs;
    }

    public static void setScanDataStreamLibs(List<ScanDataStreamLib> scanDataStreamLibs) {
        FunctionList.scanDataStreamLibs = scanDataStreamLibs;
    }

    public static List<MainScanMenu> getMainScanMenuList() {
        return mainScanMenuList;
    }

    public static void setMainScanMenuList(List<MainScanMenu> mainScanMenuList) {
            FunctionList.mainScanMenuList = mainScanMenuList;
    }

    public static String getScanMenuId() {
        return scanMenuId;
    }

    public static void setScanMenuId(String scanMenuId) {
        FunctionList.scanMenuId = scanMenuId;
    }


    public static String getVinCfgId() {
        return vinCfgId;
    }

    public static void setVinCfgId(String vinCfgId) {
        FunctionList.vinCfgId = vinCfgId;
    }

    public static String getSpecialType() {
        return specialType;
    }

    public static void setSpecialType(String specialType) {
        FunctionList.specialType = specialType;
    }

    public static List<ClearDtcFunctionBean> getClearDtcFunctionBeans() {
        return clearDtcFunctionBeans;
    }

    public static void setClearDtcFunctionBeans(List<ClearDtcFunctionBean> clearDtcFunctionBeans) {
        FunctionList.clearDtcFunctionBeans = clearDtcFunctionBeans;
    }

    public static List<ReadDtcFunctionBean> getReadDtcFunctionBeans() {
        return readDtcFunctionBeans;
    }

    public static void setReadDtcFunctionBeans(List<ReadDtcFunctionBean> readDtcFunctionBeans) {
        FunctionList.readDtcFunctionBeans = readDtcFunctionBeans;
    }

    public static void init() {
        // Most tables are HashMaps. The two data stream group maps are LinkedHashMaps, so
        // iterating them, as the depth-first ID searches do, follows insertion order.
        mapMenu = new HashMap<>();
        mapFunction = new HashMap<>();
        mapDTC = new HashMap<>();
        mapDataStreamGroup = new LinkedHashMap<>();
        mapFreezeFrameDataStreamGroup = new LinkedHashMap<>();
        mapECUInformation = new HashMap<>();
        mapStrTable = new HashMap<>();
        mapCommands = new HashMap<>();
        arrayCommandIndexToId = new ArrayList<>();
        mapDTCConfigs = new HashMap<>();
        mapFreezeDTCConfigs = new HashMap<>();
        mapFreezeDSConfigs = new HashMap<>();
        mapSwitchFormula = new HashMap<>();//标准格式(switch)
        mapMaintencePeriodGroup= new HashMap<>();
        scanDataStreamLibs = new ArrayList<>();
        mainScanMenuList = new ArrayList<>();
        clearDtcFunctionBeans = new ArrayList<>();
        readDtcFunctionBeans = new ArrayList<>();
        // Only specialType is reset to a value here. The fields not listed keep whatever they held
        // before.
        FunctionList.specialType = null;
    }


    public static Map<String, Command> getMapCommands() {
        return mapCommands;
    }

    public static void setMapCommands(Map<String, Command> mapCommands) {
        FunctionList.mapCommands = mapCommands;
    }

    public static Map<String, ConfigResourceStruct> getMapDTCConfigs() {
        return mapDTCConfigs;
    }

    public static void setMapDTCConfigs(Map<String, ConfigResourceStruct> mapDTCConfigs) {
        FunctionList.mapDTCConfigs = mapDTCConfigs;
    }

    public static Map<String, ConfigResourceStruct> getMapFreezeDTCConfigs() {

        return mapFreezeDTCConfigs;
    }

    public static void setMapFreezeDTCConfigs(Map<String, ConfigResourceStruct> mapFreezeDTCConfigs) {
        FunctionList.mapFreezeDTCConfigs = mapFreezeDTCConfigs;
    }

    public static Map<String, ConfigResourceStruct> getMapFreezeDSConfigs() {
        return mapFreezeDSConfigs;
    }

    public static void setMapFreezeDSConfigs(Map<String, ConfigResourceStruct> mapFreezeDSConfigs) {
        FunctionList.mapFreezeDSConfigs = mapFreezeDSConfigs;
    }
    public static void setMapMaintencePeriodGroup(Map<String, MaintencePeriodGroup> mapMaintencePeriodGroup) {
        FunctionList.mapMaintencePeriodGroup = mapMaintencePeriodGroup;
    }
    public static Map<String, MaintencePeriodGroup> getMapMaintencePeriodGroup() {
        return mapMaintencePeriodGroup;
    }
    /**
     * 根据命令ID查询命令索引
     */
    public static String GetCommandIndexById(String strID) {
        String strResult = "";
        // A null ID list yields "" instead of throwing.
        if (strID == null)
            return strResult;
        // Each comma-separated ID is looked up exactly as written, without trimming, and IDs with
        // no command are dropped silently. Example: with A at index 3 and C at index 7, "A,B,C"
        // gives "3,7", "B" gives "", and "A, C" gives "3" because " C" does not match.
        String strIds[] = strID.split(",");
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < strIds.length; i++) {
            Command cmd = mapCommands.get(strIds[i]);
            if (cmd != null) {
                if (strBuffer.length() > 0) {
                    strBuffer.append(",");
                }
                strBuffer.append(cmd.getStrIndex());
            }
        }
        return strBuffer.toString();
    }

    public static Map<String, SwitchFormula> getMapSwitchFormula() {
        return mapSwitchFormula;
    }

    public static void setMapSwitchFormula(Map<String, SwitchFormula> mapSwitchFormula) {
        FunctionList.mapSwitchFormula = mapSwitchFormula;
    }

    public static List<String> getArrayCommandIndexToId() {
        return arrayCommandIndexToId;
    }

    public static void setArrayCommandIndexToId(List<String> arrayCommandIndexToId) {
        FunctionList.arrayCommandIndexToId = arrayCommandIndexToId;
    }



    /**
     * 根据命令ID查询命令
     */
    public static Command GetCommandById(String strId) {
        // Returns null for an unknown ID. mapCommands must already be set by init() or
        // setMapCommands.
        return mapCommands.get(strId);
    }

    /**
     * 根据数据流ID查询数据流配置文件命令
     */
    public static String GetDataStreamFormatStr(String strId) {
        // Each field is written as its length in at least four uppercase hex digits, then the
        // field text. The order is: command, valid byte offset, valid byte number, calculation
        // type, converted formula, format. Example: command "2101" appends "00042101". An unknown
        // ID, or a stream without parameters, gives "". Each field read here must be non-null.
        StringBuffer sbResult = new StringBuffer();
        DataStream dataStream = DataStreamUtils.getDataStreamByID(mapDataStreamGroup, strId);
        if (dataStream != null) {
            DataStreamParam param = dataStream.getObjDataStreamParam();
            if (param != null) {
                sbResult.append(String.format("%04X", param.getStrCommand().length()));
                sbResult.append(param.getStrCommand());
                sbResult.append(String.format("%04X", param.getStrValidByteOffset().length()));
                sbResult.append(param.getStrValidByteOffset());
                sbResult.append(String.format("%04X", param.getStrValidByteNumber().length()));
                sbResult.append(param.getStrValidByteNumber());
                sbResult.append(String.format("%04X", param.getStrCaculateType().length()));
                sbResult.append(param.getStrCaculateType());
                String strSwitch = param.getStrFormatFormula();
                // The converted switch formula is computed on first use and cached on the
                // parameter object. Later calls reuse the cached text even if the switch table has
                // changed since.
                if (strSwitch == null) {
                    strSwitch = getFormatSwitch(param.getStrFormula());
                    param.setStrFormatFormula(strSwitch);
                }
                sbResult.append(String.format("%04X", strSwitch.length()));
                sbResult.append(strSwitch);
                sbResult.append(String.format("%04X", param.getStrFormat().length()));
                sbResult.append(param.getStrFormat());
            }
        }
        return sbResult.toString();
    }

    public static FunctionUnit GetFunctionUnitById(String strFunIdAndParam) {
        FunctionUnit funUnit = null;
        // The ID is the trimmed text before the first '('. With no '(' at all, or one at position
        // 0, the whole trimmed string is used as the ID.
        int nIndex = strFunIdAndParam.indexOf("(");
        String strFunID;
        if (nIndex > 0)
            strFunID = strFunIdAndParam.substring(0, nIndex).trim();
        else
            strFunID = strFunIdAndParam.trim();

        String strParams = null;
        // Parameters are the text between the first '(' and the last ')'. Example: "F1('A';'B')"
        // gives ID "F1" and parameters "'A';'B'".
        int nSecondIndex = strFunIdAndParam.lastIndexOf(")");
        if (nSecondIndex > 0)
            strParams = strFunIdAndParam.substring(nIndex + 1, nSecondIndex);

        // Returns null when mapFunction is unset or the ID is unknown. With no parentheses, the
        // unit is returned with its parameters untouched.
        if (mapFunction != null) {
            funUnit = mapFunction.get(strFunID);
            if (strParams != null && funUnit != null) {
                // Values are split on ';' and matched to the unit's parameters by position. There
                // must be at least as many values as declared parameters, or arrValues[i] throws
                // ArrayIndexOutOfBoundsException. Extra values are ignored.
                String arrValues[] = strParams.split(";");
                List<FunctionParam> arrFunParam = funUnit.getArrayFunctionParam();
                if (arrFunParam != null) {
                    for (int i = 0; i < arrFunParam.size(); i++) {
                        FunctionParam funparam = arrFunParam.get(i);
                        String strValue = arrValues[i].trim();
                        // The outer single quotes are stripped: the value keeps the text between
                        // the first and last quote, or stays whole if it has no quote. Example: "
                        // 'AB' " trims to "'AB'" and becomes "AB". A value with exactly one quote
                        // has first equal to last, and the substring throws, so values need either
                        // no quotes or a pair.
                        int first=0;
                        if(strValue.indexOf("'")<0){
                            first=-1;
                        }else {
                            first=strValue.indexOf("'");
                        }
                        int last=0;
                        if(strValue.lastIndexOf("'")<0){
                            last=strValue.length();
                        }else {
                            last=strValue.lastIndexOf("'");
                        }
                        strValue = strValue.substring(first+ 1, last);
                        // A command-type parameter holds comma-separated command IDs, and these
                        // are replaced by their indexes. Any other type keeps the unquoted text.
                        if (funparam.getnType() == FunctionParamType.FPT_COMMAND) {
                            strValue = GetCommandIndexById(strValue);
                        } else if (funparam.getnType() == FunctionParamType.FPT_STRING) {
                        }
                        // The value is set on the FunctionParam taken from the unit held in
                        // mapFunction, not on a copy made here, so it stays on that unit after
                        // this call returns.
                        funparam.setStrValue(strValue);
                    }
                }
            }
        }

        return funUnit;
    }

    /**
     * 将公式格式化成标准格式
     */
    public static String getFormatSwitch(String strFormula) {
        // The input is uppercased and trimmed first, so switch table names must be uppercase to
        // match; null input throws. A formula without SWITCH, or one whose name is not in the
        // table, comes back in this normalized form.
        String strResult = strFormula.toUpperCase().trim();
        if (strResult.indexOf("SWITCH") >= 0) {
            // This expects the form SWITCH(name,value). Example: "switch(S1, x1)" becomes
            // "SWITCH(S1, X1)". Dropping the first six characters leaves "(S1, X1)". Dropping the
            // '(' and splitting on ',' gives "S1" and " X1)". Trimming and removing the last
            // character gives "X1".
            String strTmp = strResult.substring(6, strResult.length());
            String strDatas[] = strTmp.trim().substring(1).split(",");
            String strValue = strDatas[1];
            strValue = strValue.trim();
            strValue = strValue.substring(0, strValue.length() - 1);

            Map<String, SwitchFormula> mapSwitch = getMapSwitchFormula();
            if (mapSwitch != null) {
                SwitchFormula objSwitch = mapSwitch.get(strDatas[0]);
                StringBuffer sbSwitch = new StringBuffer();
                if (objSwitch != null) {
                    Map<String, String> mapCase = objSwitch.getMapKeyToValue();
                    for (Map.Entry<String, String> entry : mapCase.entrySet()) {
                        sbSwitch.append("<")
                                .append(entry.getKey())
                                .append(",")
                                .append(entry.getValue())
                                .append(">");
                    }
                    sbSwitch.append("<")
                            .append(objSwitch.getStrDefaultValue())
                            .append(">");
                    // Example: with S1 mapping "0" to "OFF" and "1" to "ON" and a default of
                    // "ERR", the result is "X1:<0,OFF><1,ON><ERR>". The default value always comes
                    // last, and the cases come in the iteration order of the map the table
                    // supplies.
                    strResult = strValue + ":" + sbSwitch.toString();
                }
            }
        }

        return strResult;
    }


}
