/*
 * Holds a type code, a label and a vector of strings, with no checks on any of them.
 */
package com.jallalor.mds.sdk.model;

import java.util.Vector;

public class UIReturnData {

    private int nType;
    private String strLabel = "";
    private Vector<String> vectorShowValue;

    public void setType(int nSetType) {
        nType = nSetType;
    }

    public int getType() {
        return nType;
    }

    public void setLabel(String strSetLabel) {
        strLabel = strSetLabel;
    }

    /**
     * Gives "" instead of null, while getVectorValue can return null if no vector was set.
     */
    public String getLabel() {
        return strLabel == null ? "" : strLabel;
    }

    public void setVectorValue(Vector<String> vectorValue) {
        this.vectorShowValue = vectorValue;
    }

    public Vector<String> getVectorValue() {
        return vectorShowValue;
    }
}
