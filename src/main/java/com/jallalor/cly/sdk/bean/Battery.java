/*
 * Response pairing a list of Voltage readings with the start and end of the queried range; the
 * range has setters, while the readings list has none.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 电瓶电压，startTime、endTime 由请求的日期填入
 */
public class Battery extends BaseBean {
    private List<Voltage> VOLTAGEDATA;
    private String startTime;
    private String endTime;

    public List<Voltage> getVOLTAGEDATA() {
        return VOLTAGEDATA;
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
