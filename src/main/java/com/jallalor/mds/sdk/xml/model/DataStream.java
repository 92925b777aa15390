/*
 * Describes one data stream item: an ID, a display caption, a unit, a minimum and a maximum, all
 * as strings, plus the parameter object used to read and format it. The static lookup walks a tree
 * of DataStreamGroup maps depth-first and returns the first item whose ID matches.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

//数据流实体类
public class DataStream {
    /**
     * The string fields start as empty strings rather than null, so an unset field reads back as
     * "". objDataStreamParam starts null.
     */
    private String nID = "";// 数据流编号
    private String strCaption = "";// 数据流显示名称
    private String strUnit = "";// 数据流单位
    private String strMinValue = "";// 数据流最小值
    private String strMaxValue = "";// 数据流最大值
    private DataStreamParam objDataStreamParam;

    public void setID(String nSetID) {
        nID = nSetID;
    }

    public String getID() {
        return nID;
    }

    public void setCaption(String strValue) {
        strCaption = strValue;
    }

    public String getCaption() {
        return strCaption;
    }

    public void setUnit(String strValue) {
        strUnit = strValue;
    }

    public String getUnit() {
        return strUnit;
    }

    public void setMinValue(String strValue) {
        strMinValue = strValue;
    }

    public String getMinValue() {
        return strMinValue;
    }

    public void setMaxValue(String strValue) {
        strMaxValue = strValue;
    }

    public String getMaxValue() {
        return strMaxValue;
    }

    public DataStreamParam getObjDataStreamParam() {
        return objDataStreamParam;
    }

    public void setObjDataStreamParam(DataStreamParam objDataStreamParam) {
        this.objDataStreamParam = objDataStreamParam;
    }

    /**
     * 根据数据流ID查询数据流对象
     */
    public static DataStream getDataStreamByID(Map<String, DataStreamGroup> mapGroup, String strId)
    {
        DataStream stream =null;
        // Each group is checked for a direct hit in its own data stream map before its subgroups
        // are searched recursively, so the first match in map iteration order wins. mapGroup
        // itself must not be null, and an empty map yields null.
        for (Map.Entry<String, DataStreamGroup> entry : mapGroup.entrySet()) {
            DataStreamGroup group = entry.getValue();
            Map<String, DataStream> mapDataStream = group.getMapDataStream();
            if (mapDataStream != null) {
                stream = mapDataStream.get(strId);
                if (stream != null) {
                    return stream;
                }
            }
            Map<String, DataStreamGroup> mapDataStreamGroup = group.getMapSubDataStreamGroup();
            // A group with no subgroup map is skipped. If no group matches, stream ends as null,
            // so the method returns null.
            if (mapDataStreamGroup == null)
                continue;
            stream = getDataStreamByID(mapDataStreamGroup, strId);
            if (stream != null) {
                return stream;
            }
        }
        return stream;
    }
}
