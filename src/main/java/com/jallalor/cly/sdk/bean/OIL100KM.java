/*
 * Carries a series of per-100-km fuel figures on top of BaseBean: a COUNT, a TYPE string and a
 * DATA list of OIL100 entries.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class OIL100KM extends BaseBean{

    /**
     * Candidate values for TYPE, compared as strings. setTYPE accepts any string, so TYPE may hold
     * none of them.
     */
    public static final String TYPE_DAY ="0";
    public static final String TYPE_MON ="1";
    public static final String TYPE_YEAR ="2";
    private int COUNT;
    private String TYPE;
    private List<OIL100> DATA;
    /**
     * Unlike the upper-case fields, this one uses a lower-case name and getDate/setDate.
     */
    private String date;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public List<OIL100> getDATA() {
        return DATA;
    }

    public void setDATA(List<OIL100> DATA) {
        this.DATA = DATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
