/*
 * Holds the state of a speed test on top of BaseBean: an int STATE, a raw USEDTIME, PARAM, a time
 * string, a speed count, a ranking string, an id and a list of SpeedBean speeds. The constants
 * give the STATE codes, and setSTATE accepts any int.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestState extends BaseBean {

    /**
     * STATE codes. No constant here has the value 4.
     */
    public static final int CHECK_EXCEPTION_START =0;
    public static final int CHECK_EXCEPTION_CHECKING =1;
    public static final int CHECK_EXCEPTION_FINISH =2;
    public static final int CHECK_EXCEPTION_OUTTIME =3;
    public static final int CHECK_EXCEPTION_DRIVE=5;
    public static final int CHECK_EXCEPTION_FLAMEOUT=6;
    public static final int CHECK_EXCEPTION_CANCLE=7;


    /**
     * The two checking codes are declared with 9 before 8, so refer to them by name and not by
     * their order in the source.
     */
    public static final int CHECK_EXCEPTION_DRIVE_CHECKING=9;
    public static final int CHECK_EXCEPTION_FLAMEOUT_CHICKING=8;



    /**
     * Returned unscaled. SpeedTestRecord.RESULTSBean instead divides its USEDTIME by 10 in
     * getUSEDTIMESecond.
     */
    private double USEDTIME;
    private int PARAM;
    private String TIME;
    /**
     * Set separately from SPEEDS, so it need not equal the list size.
     */
    private int SPEEDCOUNT;
    private String RANKING;
    private int STATE;
    private String ID;
    private List<SpeedBean> SPEEDS;

    public double getUSEDTIME() {
        return USEDTIME;
    }

    public void setUSEDTIME(double USEDTIME) {
        this.USEDTIME = USEDTIME;
    }

    public String getRANKING() {
        return RANKING;
    }

    public void setRANKING(String RANKING) {
        this.RANKING = RANKING;
    }

    /**
     * A new instance returns 0 here, which matches CHECK_EXCEPTION_START.
     */
    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getPARAM() {
        return PARAM;
    }

    public void setPARAM(int PARAM) {
        this.PARAM = PARAM;
    }

    public int getSPEEDCOUNT() {
        return SPEEDCOUNT;
    }

    public void setSPEEDCOUNT(int SPEEDCOUNT) {
        this.SPEEDCOUNT = SPEEDCOUNT;
    }


    public List<SpeedBean> getSPEEDS() {
        return SPEEDS;
    }

    public void setSPEEDS(List<SpeedBean> SPEEDS) {
        this.SPEEDS = SPEEDS;
    }
}
