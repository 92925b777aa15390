/*
 * Mutable progress record: a task text plus two ints, state and total, each set separately and
 * starting at null or 0.
 */
package com.jallalor.mds.sdk.ecu;

/**
 * ECU刷写进度
 */
public class WriteStateBean {
    private String task;
    private int state;
    private int total;

    public void setTask(String task) {
        this.task = task;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
