/*
 * Holds one vehicle condition snapshot on top of BaseBean: distance, fuel cost, engine speed, fuel
 * figures, speeds, voltage, totals, timestamps and a fault code, all stored as strings. Only
 * AVESPEED has a numeric accessor, getAVESPEEDDouble, which parses the text and falls back to 0 on
 * bad input. Callers needing any other value as a number must parse it themselves and handle null
 * or malformed text.
 */
package com.jallalor.cly.sdk.bean;

public class CarCondition extends BaseBean {
    /**
     * Named string codes with a FAULT_ prefix; since FAULT is a String, any comparison with it has
     * to use equals rather than ==.
     */
    public static final String FAULT_START_CAR = "0";//起动前
    public static final String FAULT_STOP_CAR = "1";//熄火后
    private String MILE;        //行驶里程
    private String FUELCOSTS;   //油费
    private String HRPM;        //最高转速
    private String OIL;        //当前耗油量
    private String FUELCONSUMPTION100;        //平均油耗
    private String AVESPEED;   //均速
    private String TOPSPEED;    //车速
    private String VOLTAGE;
    private String KILOMETER;   //总里程
    private String SUM_KM;
    private String SUM_OIL;
    private String DATATIME;

    public String getKILOMETER() {
        return KILOMETER;
    }

    public void setKILOMETER(String KILOMETER) {
        this.KILOMETER = KILOMETER;
    }

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    /**
     * FAULT and STARTTIME are declared mid-class but are ordinary string fields like the others,
     * with plain accessors below.
     */
    private String FAULT;
    private String STARTTIME;

    public String getFAULT() {
        return FAULT;
    }

    public void setFAULT(String FAULT) {
        this.FAULT = FAULT;
    }

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String OIL) {
        this.OIL = OIL;
    }

    public String getFUELCONSUMPTION100() {
        return FUELCONSUMPTION100;
    }

    public void setFUELCONSUMPTION100(String FUELCONSUMPTION100) {
        this.FUELCONSUMPTION100 = FUELCONSUMPTION100;
    }

    public String getMILE() {
        return MILE;
    }

    public void setMILE(String MILE) {
        this.MILE = MILE;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getSUM_KM() {
        return SUM_KM;
    }

    public void setSUM_KM(String SUM_KM) {
        this.SUM_KM = SUM_KM;
    }

    public String getSUM_OIL() {
        return SUM_OIL;
    }

    public void setSUM_OIL(String SUM_OIL) {
        this.SUM_OIL = SUM_OIL;
    }

    public String getAVESPEED() {
        return AVESPEED;
    }

    public void setAVESPEED(String AVESPEED) {
        this.AVESPEED = AVESPEED;
    }

    public String getHRPM() {
        return HRPM;
    }

    public void setHRPM(String HRPM) {
        this.HRPM = HRPM;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public String getFUELCOSTS() {
        return FUELCOSTS;
    }

    public void setFUELCOSTS(String FUELCOSTS) {
        this.FUELCOSTS = FUELCOSTS;
    }

    public String getDATATIME() {
        return DATATIME;
    }

    public void setDATATIME(String DATATIME) {
        this.DATATIME = DATATIME;
    }

    /**
     * Parses AVESPEED into a double and never throws on bad input: null or unparsable text gives
     * 0, and a negative reading is clamped to 0. For example "42.5" gives 42.5, "-3" gives 0 and
     * "abc" prints a stack trace and gives 0.
     */
    public double getAVESPEEDDouble() {//平均车速
        double result = 0;
        // The null check is needed because Double.parseDouble throws NullPointerException on null,
        // which the catch below would not handle.
        if (this.getAVESPEED() != null) {
            try {
                double value = Double.parseDouble(this.getAVESPEED());
                // Clamps negatives so callers only ever see a speed of 0 or more.
                if (value < 0) {
                    value = 0;
                }
                result = value;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
