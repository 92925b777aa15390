package com.jallalor.cly.bean;

/**
 * 体检故障系统
 */
public class JBTDTC {
    private String ID;
    private String SYSTEM_NAME;
    private String DTCS;
    private int DTCCOUNT;
    private String TIME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    public void setSYSTEM_NAME(String SYSTEM_NAME) {
        this.SYSTEM_NAME = SYSTEM_NAME;
    }

    public String getDTCS() {
        return DTCS;
    }

    public void setDTCS(String DTCS) {
        this.DTCS = DTCS;
    }

    public int getDTCCOUNT() {
        return DTCCOUNT;
    }

    public void setDTCCOUNT(int DTCCOUNT) {
        this.DTCCOUNT = DTCCOUNT;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
