/*
 * Read-only response bean with no setters; fault_state is kept as a string, and count is a
 * separate number that is never checked against the size of the data list.
 */
package com.jallalor.bid.model;

import java.util.List;

/**
 * 某条竞价记录的报价商家列表：fault_state 为记录当前状态，count 为商家数
 */
public class GoldTechnicianModelResponse {

    private String fault_state;
    private int count;
    private List<GoldTechnicianModel> data;

    public String getFault_state() {
        return fault_state;
    }

    public int getCount() {
        return count;
    }

    public List<GoldTechnicianModel> getData() {
        return data;
    }
}
