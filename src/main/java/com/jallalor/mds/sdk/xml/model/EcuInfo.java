/*
 * One ECU information item: an ID, a caption, the group_id it names, and a DataStreamParam with
 * the same command, byte and formula fields a data stream uses. MainXmlParse stores these by ID in
 * a TreeMap inside each ECU information group.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 一项ECU信息（如VIN、软件号）及其取值参数
 */
public class EcuInfo {
    private String nID;
    private String strCaption;
    private String groupId;
    private DataStreamParam objEcuInfoParam;

    public String getnID() {
        return nID;
    }

    public void setnID(String nID) {
        this.nID = nID;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public DataStreamParam getObjEcuInfoParam() {
        return objEcuInfoParam;
    }

    public void setObjEcuInfoParam(DataStreamParam objEcuInfoParam) {
        this.objEcuInfoParam = objEcuInfoParam;
    }
}
