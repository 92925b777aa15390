/*
 * Bundles the values for one repair or free-check submission: drr, a list of strings, and a map
 * whose values may be of any type.
 */
package com.jallalor.cly.sdk.bean.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发布维修或免费检测时要上传的图片和参数
 */
public class RepairFreeCheck implements Serializable {
    private List<String> drr;
    /**
     * Both setters store the collection passed in by reference; neither is copied here.
     */
    private Map<String, Object> stringObjectMap;

    public List<String> getDrr() {
        return drr;
    }

    public void setDrr(List<String> drr) {
        this.drr = drr;
    }

    public Map<String, Object> getStringObjectMap() {
        return stringObjectMap;
    }

    public void setStringObjectMap(Map<String, Object> stringObjectMap) {
        this.stringObjectMap = stringObjectMap;
    }
}
