/*
 * Holds the three option lists of the filter bar: areas, types and sort orders. It is
 * Serializable, so it can be put whole into an Intent or Bundle extra.
 */
package com.jallalor.bid.widget.drop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选栏的选项：区域、类型、排序
 */
public class FilterData implements Serializable {

    private List<String> city;
    private List<String> type;
    private List<String> compre;

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getCompre() {
        return compre;
    }

    public void setCompre(List<String> compre) {
        this.compre = compre;
    }
}
