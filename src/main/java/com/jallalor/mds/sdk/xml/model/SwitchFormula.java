/*
 * Table of a switch formula: keys mapped to display text in insertion order, plus default text.
 * The default setter turns null into an empty string, and MainXmlParse stores the ID upper-cased.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * switch 公式表：取值到显示文本的对应，以及默认文本
 */
public class SwitchFormula {
    private String strID;
    private Map<String, String> mapKeyToValue = new LinkedHashMap<>();
    private String strDefaultValue = "";

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public Map<String, String> getMapKeyToValue() {
        return mapKeyToValue;
    }

    public String getStrDefaultValue() {
        return strDefaultValue;
    }

    public void setStrDefaultValue(String strDefaultValue) {
        this.strDefaultValue = strDefaultValue == null ? "" : strDefaultValue;
    }
}
