/*
 * Caption and function ID pair; MainXmlParse builds one per clear_dtc_function element, caption
 * resolved through the string table, and appends it to FunctionList.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 清除故障码的功能：显示名和要执行的功能
 */
public class ClearDtcFunctionBean {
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
