/*
 * One scan entry: ID, caption, the function to run and hjg_flag. MainXmlParse creates one per
 * scan_menu element and appends it to the scan menu list of FunctionList, so list order follows
 * the documents.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 扫描时依次执行的功能：读ECU信息、读故障码、读数据流等
 */
public class MainScanMenu {
    private String id;
    private String caption;
    private String function;
    private String hjgFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getHjgFlag() {
        return hjgFlag;
    }

    public void setHjgFlag(String hjgFlag) {
        this.hjgFlag = hjgFlag;
    }
}
