/*
 * Holds the fault code state of one scan result, a code id and its description, set through
 * setters only.
 */
package com.jallalor.mds.sdk.model.scan;

/**
 * 故障码状态
 */
public class ScanCodeStateBean {
    private String codeId;
    private String desc;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
