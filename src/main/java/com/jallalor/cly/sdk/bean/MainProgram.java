/*
 * Response wrapping a flat list of Program items, the same item type that CareRecord nests.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 保养项目列表
 */
public class MainProgram extends BaseBean {
    private List<Program> data;

    public List<Program> getData() {
        return data;
    }

    public void setData(List<Program> data) {
        this.data = data;
    }
}
