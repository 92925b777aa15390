/*
 * Holds one fuel reading and its time, both as unparsed strings, with plain accessors.
 */
package com.jallalor.cly.sdk.bean;

public class OIL {
    private String OIL;
    private String TIME;

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String OIL) {
        this.OIL = OIL;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
