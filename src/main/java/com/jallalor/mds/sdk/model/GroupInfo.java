/*
 * Represents one group with a check flag, id, caption and optional lists of children, strings and
 * data stream items, all serializable as a whole.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean bChecked;
    private String strID;
    private String strCaption;
    private List<ChildInfo> listChildren;

    private List<String> listString;

    /**
     * Package-private, unlike the other fields; it is set through setListDataStreamInfo and read
     * through getListDataStream.
     */
    List<DataStreamInfo> listDataStream;

    /**
     * The id and caption start as "", so their getters return non-null until a setter stores null;
     * the three lists stay null until set.
     */
    public GroupInfo() {
        strID = "";
        strCaption = "";
    }

    public boolean isbChecked() {
        return bChecked;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;

    }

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

    public List<ChildInfo> getListChildren() {
        return listChildren;
    }

    /**
     * Each list setter stores the given reference, so later changes the caller makes to that list
     * show through this object.
     */
    public void setListChildren(List<ChildInfo> listChildren) {
        this.listChildren = listChildren;
    }

    public void setListString(List<String> listStirng) {
        this.listString = listStirng;
    }

    public List<String> getListString() {
        return listString;
    }

    public void setListDataStreamInfo(List<DataStreamInfo> listDataStream) {
        this.listDataStream = listDataStream;
    }

    public List<DataStreamInfo> getListDataStream() {
        return listDataStream;
    }



}
