/*
 * Response wrapping a list of CareRecord, each of which in turn lists its own Program items.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 保养记录列表
 */
public class MainCareRecord extends BaseBean {
    private List<CareRecord> data;

    public List<CareRecord> getData() {
        return data;
    }

    public void setData(List<CareRecord> data) {
        this.data = data;
    }
}
