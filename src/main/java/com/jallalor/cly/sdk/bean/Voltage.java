/*
 * Stores one supply-voltage reading and its time, both as unparsed strings behind plain getters
 * and setters.
 */
package com.jallalor.cly.sdk.bean;

public class Voltage extends BaseBean {

    //电源电压
    private String VOLTAGE;
    //时间
    private String TIME;

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }


}
