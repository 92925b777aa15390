/*
 * Wraps a list of CheckRecord, exposed through getData and setData even though the field is named
 * list.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CheckSelfRecords extends BaseBean{

    private List<CheckRecord> list;

    public List<CheckRecord> getData() {
        return list;
    }

    public void setData(List<CheckRecord> list) {
        this.list = list;
    }
}
