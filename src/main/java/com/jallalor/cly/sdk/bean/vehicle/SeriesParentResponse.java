/*
 * Holds a list of series. The field is spelled seriess, so the JSON key must use that same
 * spelling for Gson to fill it.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class SeriesParentResponse extends BaseBean {
    private List<ChildResponse> seriess;

    public List<ChildResponse> getSeriess() {
        return seriess;
    }

    public void setSeriess(List<ChildResponse> seriess) {
        this.seriess = seriess;
    }
}
