/*
 * Holds the message-notification preferences as seven int values with getters and setters and no
 * other logic.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 消息设置
 */

public class MessageSetting extends BaseBean{

    /**
     * Every value starts at 1, so a fresh instance has each switch and the vibration level at 1
     * until a setter changes it; no setter restricts the range, so any int is kept.
     */
    private int TRANSSWITCH = 1;
    private int ACCIDENTSWITCH = 1;
    private int FIREUPSWITCH = 1;
    private int FIREDOWNSWICH = 1;
    private int VIBRATIONSWITCH = 1;
    /**
     * VIBRATIONLEVEL is named as a level rather than an on-off switch, though it shares the same
     * starting value.
     */
    private int VIBRATIONLEVEL = 1;
    private int TRUBOSWITCH = 1;

    public int getVIBRATIONLEVEL() {
        return VIBRATIONLEVEL;
    }

    public void setVIBRATIONLEVEL(int VIBRATIONLEVEL) {
        this.VIBRATIONLEVEL = VIBRATIONLEVEL;
    }

    public int getACCIDENTSWITCH() {
        return ACCIDENTSWITCH;
    }

    public void setACCIDENTSWITCH(int ACCIDENTSWITCH) {
        this.ACCIDENTSWITCH = ACCIDENTSWITCH;
    }

    public int getFIREUPSWITCH() {
        return FIREUPSWITCH;
    }

    public void setFIREUPSWITCH(int FIREUPSWITCH) {
        this.FIREUPSWITCH = FIREUPSWITCH;
    }

    public int getFIREDOWNSWICH() {
        return FIREDOWNSWICH;
    }

    public void setFIREDOWNSWICH(int FIREDOWNSWICH) {
        this.FIREDOWNSWICH = FIREDOWNSWICH;
    }

    public int getVIBRATIONSWITCH() {
        return VIBRATIONSWITCH;
    }

    public void setVIBRATIONSWITCH(int VIBRATIONSWITCH) {
        this.VIBRATIONSWITCH = VIBRATIONSWITCH;
    }

    public int getTRUBOSWITCH() {
        return TRUBOSWITCH;
    }

    public void setTRUBOSWITCH(int TRUBOSWITCH) {
        this.TRUBOSWITCH = TRUBOSWITCH;
    }

    public int getTRANSSWITCH() {
        return TRANSSWITCH;
    }

    public void setTRANSSWITCH(int TRANSSWITCH) {
        this.TRANSSWITCH = TRANSSWITCH;
    }
}
