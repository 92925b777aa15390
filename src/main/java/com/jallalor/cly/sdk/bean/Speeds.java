/*
 * Holds a list of Speed time and speed string pairs under SPEEDDATA, with a string COUNT and a
 * lower-case date field. COUNT is stored as given and not derived from the list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Speeds extends BaseBean {

    private String date;
    private String COUNT;
    private List<Speed> SPEEDDATA;

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public List<Speed> getSPEEDDATA() {
        return SPEEDDATA;
    }

    public void setSPEEDDATA(List<Speed> SPEEDDATA) {
        this.SPEEDDATA = SPEEDDATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
