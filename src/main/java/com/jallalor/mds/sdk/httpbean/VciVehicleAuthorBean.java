/*
 * Holds the authorized vehicle numbers for one box. Unlike GetVciAuthorBean, content is a plain
 * list of strings, and setters let callers build entries locally.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 一个盒子授权诊断的车型编号
 */
public class VciVehicleAuthorBean {
    private String vcisn;
    private int count;
    private List<String> content;

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    /**
     * count is stored as given and is not kept in step with content.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
