/*
 * Holds a list of float SpeedBean speeds under RESULTS, with a COUNT that is set independently of
 * the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestRecordDetails extends BaseBean{

    private int COUNT;
    private List<SpeedBean> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SpeedBean> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<SpeedBean> RESULTS) {
        this.RESULTS = RESULTS;
    }
}
