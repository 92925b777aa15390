/*
 * Holds a list of Mile entries together with a count, a type code and a date, on top of BaseBean.
 * It is a plain getter and setter holder with no logic of its own.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class AllMiles extends BaseBean {
    /**
     * String codes named for day, month and year; nothing in this class checks TYPE against them,
     * so TYPE may hold any string.
     */
    public static final String TYPE_DAY = "0";
    public static final String TYPE_MON = "1";
    public static final String TYPE_YEAR = "2";
    private String date;
    private int COUNT;
    private String TYPE;
    private List<Mile> DATA;

    public AllMiles() {

    }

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

    public List<Mile> getDATA() {
        return DATA;
    }

    public void setDATA(List<Mile> DATA) {
        this.DATA = DATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
