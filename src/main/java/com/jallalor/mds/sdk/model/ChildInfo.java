/*
 * Describes a child item in a tree list, with an id, a caption and a checked flag. It is
 * Serializable but declares no serialVersionUID, so the JVM computes one from the class structure.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;

/**
 * 树形列表的子项（数据流、ECU信息）
 */
public class ChildInfo implements Serializable {
    private String strID;
    private String strCaption;
    private boolean bChecked;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    public boolean isbChecked() {
        return bChecked;
    }
}
