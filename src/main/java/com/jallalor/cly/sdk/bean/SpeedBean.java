/*
 * Holds a single speed as a float, with no time attached.
 */
package com.jallalor.cly.sdk.bean;

public class SpeedBean {

    private float SPEED;

    public float getSPEED() {
        return SPEED;
    }

    public void setSPEED(float SPEED) {
        this.SPEED = SPEED;
    }
}
