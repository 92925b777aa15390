/*
 * Serializable carrier for the data behind one screen: a title leader, a type, a label, shown
 * values, table rows, a quit function, paths, a scan-dialog type and several identifiers. It has
 * only field access and no logic, so each getter returns exactly what the matching setter last
 * stored.
 */
package com.jallalor.mds.sdk.active;

import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.io.Serializable;
import java.util.List;

public class UIShowData implements Serializable {

    /**
     * Fixed so serialized instances stay readable after the class changes; changing it makes
     * previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 4546445178190027442L;
    /**
     * Serialization succeeds only if the stored title leader and the list contents are themselves
     * serializable.
     */
    private IntentTitleLeader titleLeader;
    /**
     * Defaults to 0 until setType is called.
     */
    private int nType;
    /**
     * Starts as an empty string, so getLabel returns non-null until a setter passes null.
     */
    private String strLabel = "";
    private List<String> listShowValue;
    private List<RowInfo> listRow;
    private String quitFunction = "";
    private String mActivePath;
    private String functionPathName;
    private String scanDialogType;
    private String activeInfo;
    private String callFunctionID;
    private String vehicle_info;
    private String FunctionID;
    private String mActionPath;


    /**
     * Public string constants; this class stores scanDialogType as a plain String and never checks
     * it against them.
     */
    public static final String DIALOG_TYPE_MSG_TIP = "msg_tip";
    public static final String SCAN_TYPE_DIALOG_NO_MSG_TIP = "no_msg_tip";
    public static final String DIALOG_TYPE_TIME_OUT = "time_out";

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public String getFunctionID() {
        return FunctionID;
    }

    /**
     * The parameter differs from the field FunctionID only in case, so the assignment needs no
     * this qualifier.
     */
    public void setFunctionID(String functionID) {
        FunctionID = functionID;
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader sl) {
        this.titleLeader = sl;
    }

    public void setType(int nSetType) {
        nType = nSetType;
    }

    public int getType() {
        return nType;
    }

    public void setLabel(String strSetLabel) {
        strLabel = strSetLabel;
    }

    public String getLabel() {
        return strLabel;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getVectorValue.
     */
    public void setVectorValue(List<String> vectorValue) {
        listShowValue = vectorValue;
    }

    public List<String> getVectorValue() {
        return listShowValue;
    }

    /**
     * Also keeps the reference, as with the value list.
     */
    public void setRowInfo(List<RowInfo> vRowInfo) {
        listRow = vRowInfo;
    }

    public List<RowInfo> getRowInfo() {
        return listRow;
    }

    public String getQuitFunction() {
        return quitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.quitFunction = quitFunction;
    }

    public String getActivePath() {
        return mActivePath;
    }

    public void setActivePath(String activePath) {
        mActivePath = activePath;
    }

    public String getFunctionPathName() {
        return functionPathName;
    }

    public void setFunctionPathName(String functionPathName) {
        this.functionPathName = functionPathName;
    }

    public String getScanDialogType() {
        return scanDialogType;
    }

    public void setScanDialogType(String scanDialogType) {
        this.scanDialogType = scanDialogType;
    }

    public String getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(String activeInfo) {
        this.activeInfo = activeInfo;
    }

    public String getCallFunctionID() {
        return callFunctionID;
    }

    public void setCallFunctionID(String callFunctionID) {
        this.callFunctionID = callFunctionID;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String actionPath) {
        mActionPath = actionPath;
    }
}
