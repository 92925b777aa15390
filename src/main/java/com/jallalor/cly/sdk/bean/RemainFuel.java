/*
 * Response pairing a list of OIL readings with the start and end of the queried range; the range
 * has setters, while the readings list has none.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 剩余油量，startTime、endTime 由请求的日期填入
 */
public class RemainFuel extends BaseBean {
    private List<OIL> OILDATA;
    private String startTime;
    private String endTime;

    public List<OIL> getOILDATA() {
        return OILDATA;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
