/*
 * Carries a set of check records: RESULTS holds the CheckRecord list and COUNT holds a separate
 * number that nothing in this class keeps equal to RESULTS.size().
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CheckRecords extends BaseBean{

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
