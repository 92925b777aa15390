/*
 * Forms one node of a tree of ECU information: an ID, a caption, a map of EcuInfo entries, and a
 * map of child groups of the same type, so groups can nest to any depth. Both maps are stored by
 * reference and stay null until set.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

public class EcuInformationGroup {
    private String strID;
    private String strCaption;
    private Map<String, EcuInfo> mapEcuInfo;
    /**
     * Null means the group has no subgroups, so code walking the tree must check for null before
     * descending.
     */
    private Map<String, EcuInformationGroup> mapSubEcuInformationGroup;

    public Map<String, EcuInfo> getMapEcuInfo() {
        return mapEcuInfo;
    }

    public void setMapEcuInfo(Map<String, EcuInfo> mapEcuInfo) {
        this.mapEcuInfo = mapEcuInfo;
    }

    public Map<String, EcuInformationGroup> getMapSubEcuInformationGroup() {
        return mapSubEcuInformationGroup;
    }

    public void setMapSubEcuInformationGroup(Map<String, EcuInformationGroup> mapSubEcuInformationGroup) {
        this.mapSubEcuInformationGroup = mapSubEcuInformationGroup;
    }

    /**
     * 设置集合编号
     */
    public void setID(String strSetID)
    {
        strID = strSetID;
    }

    /**
     * 获取集合编号ID
     */
    public String getID()
    {
        return strID;
    }

    /**
     * 设置集合描述
     */
    public void setCaption(String strSetCaption)
    {
        strCaption = strSetCaption;
    }
    /***
     * 获取描述
     */
    public String getCaption()
    {
        return strCaption;
    }

}
