/*
 * Plain holder for one diagnostic record: system name, ID, TIME, a DTCS string and an int
 * DTCCOUNT, with no validation. Unlike most beans here, it does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class BaseDtc {
    private String SYSTEM_NAME;
    private String ID;
    private String TIME;
    /**
     * DTCS and DTCCOUNT are stored separately, so nothing here keeps the count in step with the
     * string.
     */
    private String DTCS;
    private int DTCCOUNT;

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

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getDTCCOUNT() {
        return DTCCOUNT;
    }

    public void setDTCCOUNT(int DTCCOUNT) {
        this.DTCCOUNT = DTCCOUNT;
    }

    public String getDTCS() {
        return DTCS;
    }

    public void setDTCS(String DTCS) {
        this.DTCS = DTCS;
    }
}
