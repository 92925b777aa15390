/*
 * Holds the status of a check on top of BaseBean: an int STATE, the last command code and time, a
 * count, the SystemBean list and a result ID. The int STATE_ constants and the String LASTCMD_
 * constants name the codes that STATE and LASTCMD carry. No method here checks the fields against
 * those constants.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CheckState extends BaseBean {
    // 本次体检状态：
    // 0，开始体检
    // 1，正在体检
    // 2，体检完毕
    // 3，OBD长时间无响应
    public static final int STATE_EXCEPTION_START = 0;
    public static final int STATE_EXCEPTION_CHECKING = 1;
    public static final int STATE_EXCEPTION_FINISH = 2;
    public static final int STATE_EXCEPTION_OUTTIME = 3;
    /**
     * Codes 5 to 9 follow without comments. Value 4 has no constant, and the values are not in
     * declaration order: CANCLE is 7 and FLAMEOUT_CHICKING is 8.
     */
    public static final int STATE_EXCEPTION_DRIVE = 5;
    public static final int STATE_EXCEPTION_FLAMEOUT = 6;
    public static final int STATE_EXCEPTION_FLAMEOUT_CHICKING = 8;
    public static final int STATE_EXCEPTION_CANCLE = 7;
    public static final int STATE_EXCEPTION_DRIVE_CHECKING = 9;

    //    上次体检命令：
    //    1：全部体检
    //2：自定义体检
    public static final String LASTCMD_CHECKALL = "1";
    public static final String LASTCMD_CUSTOM = "2";
    /**
     * "9" extends the command codes beyond the two listed above; LASTCMD is a String, so compare
     * it with equals.
     */
    public static final String LASTCMD_SPEEDTEST = "9";

    private int STATE;
    private String LASTCMD;
    private String LASTTIME;
    /**
     * COUNT is a String here, unlike the int COUNT of the other list beans, so callers must parse
     * it.
     */
    private String COUNT;
    private List<SystemBean> SYSTEMS;
    private String DIAGNOSERESULTID;

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getLASTCMD() {
        return LASTCMD;
    }

    public void setLASTCMD(String LASTCMD) {
        this.LASTCMD = LASTCMD;
    }

    public String getLASTTIME() {
        return LASTTIME;
    }

    public void setLASTTIME(String LASTTIME) {
        this.LASTTIME = LASTTIME;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public List<SystemBean> getSYSTEMS() {
        return SYSTEMS;
    }

    public void setSYSTEMS(List<SystemBean> SYSTEMS) {
        this.SYSTEMS = SYSTEMS;
    }

    public String getDIAGNOSERESULTID() {
        return DIAGNOSERESULTID;
    }

    public void setDIAGNOSERESULTID(String DIAGNOSERESULTID) {
        this.DIAGNOSERESULTID = DIAGNOSERESULTID;
    }
}
