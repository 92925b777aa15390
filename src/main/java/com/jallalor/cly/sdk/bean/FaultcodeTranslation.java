/*
 * Describes one fault code with three strings, the code, its reference value and its text, and
 * serves as the list element in DtcDetails and FalutCodeAnalysis.
 */
package com.jallalor.cly.sdk.bean;

public class FaultcodeTranslation {
    /**
     * CHECKCODE : 故障码参考值
     * TEXT : 故障码介绍
     * FAULTCODE :故障码
     */

    private String CHECKCODE;
    private String TEXT;
    private String FAULTCODE;

    public String getCHECKCODE() {
        return CHECKCODE;
    }

    public void setCHECKCODE(String CHECKCODE) {
        this.CHECKCODE = CHECKCODE;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public String getFAULTCODE() {
        return FAULTCODE;
    }

    public void setFAULTCODE(String FAULTCODE) {
        this.FAULTCODE = FAULTCODE;
    }
}
