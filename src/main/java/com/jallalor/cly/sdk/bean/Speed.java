/*
 * Pairs a time with a speed, both as strings. SpeedBean differs: it holds the speed as a float and
 * has no time.
 */
package com.jallalor.cly.sdk.bean;

public class Speed {
    private String TIME;
    private String SPEED;

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
