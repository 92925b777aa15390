/*
 * Wraps a list of CheckRecord results and an int COUNT on top of BaseBean. COUNT is stored as
 * given, not computed from the list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CheckRecords extends BaseBean {

    private int COUNT;
    private List<CheckRecord> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<CheckRecord> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<CheckRecord> RESULTS) {
        this.RESULTS = RESULTS;
    }
}
