/*
 * Response carrying a list of SelfDetectPileBean; the setter replaces the whole list rather than
 * merging into it.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class DetectPileListResponse extends BaseBean {
    private List<SelfDetectPileBean> detectPileList;

    public List<SelfDetectPileBean> getDetectPileList() {
        return detectPileList;
    }

    public void setDetectPileList(List<SelfDetectPileBean> detectPileList) {
        this.detectPileList = detectPileList;
    }
}
