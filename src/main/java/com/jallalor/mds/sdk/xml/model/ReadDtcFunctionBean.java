/*
 * Caption and function ID pair; MainXmlParse adds one per read_dtc_function element to
 * FunctionList, its caption passed through the string table first.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 读取故障码的功能：显示名和要执行的功能
 */
public class ReadDtcFunctionBean {
    private String caption;
    private String function;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
