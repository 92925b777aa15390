/*
 * Holds a summary of many trips: totals and extremes as text, a trip count, the list of per-trip
 * DrivelLog records, and a start and end time. Every value is stored as given through plain
 * getters and setters; no total, average or count is computed or checked against the list, so a
 * caller who changes DRIVELLOGS must update COUNT and the totals itself if they should agree.
 * Unlike DrivelLog, this class is not Parcelable, though its list items are.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DrivelLogs extends BaseBean{

    /**
     * TOTALTRAVELTIME : 总行程时间
     * TOTALMILEAGE : 总里程
     * FUELCONSUMPTION : 总油耗
     * FUELCOSTS : 总油费
     * HUNDREDKILOMETERS : 总百公里
     * AVERAGESPEED : 平均时速
     * TOPSPEED : 最高时速
     * MAXIMUMSPEED : 最大转速
     * IDLELONG : 怠速时长
     * HARDACCELERATIONTIMES : 急加速次数
     * RAPIDDECELERATIONTIMES : 急减速次数
     * COUNT : 数量
     * DRIVELLOGS : [{"TRAVELTIME":"行程时间","MILEAGE":"里程","FUELCONSUMPTION":"油耗","FUELCOSTS":"油费","HUNDREDKILOMETERS":"百公里","AVERAGESPEED":"平均时速","TOPSPEED":"最高时速","MAXIMUMSPEED":"最大转速","IDLELONG":"怠速时长","HARDACCELERATIONTIMES":"急加速次数","RAPIDDECELERATIONTIMES":"急减速次数","DEPARTURETIME":"出发时间","ARRIVALTIME":"到达时间","FROM":"出发点","DESTINANTION":"目的地","ID":"行程ID"}]
     */

    private String TOTALTRAVELTIME;
    /**
     * Like TOTALTRAVELTIME above, these summary values are Strings that start as null; several
     * share names with the per-trip fields of DrivelLog, but here they describe the whole set, as
     * the key list above shows.
     */
    private String TOTALMILEAGE;
    private String FUELCONSUMPTION;
    private String FUELCOSTS;
    private String HUNDREDKILOMETERS;
    private String AVERAGESPEED;
    private String TOPSPEED;
    private String MAXIMUMSPEED;
    private String IDLELONG;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    /**
     * COUNT is text and is never compared with the size of DRIVELLOGS; an empty or absent list
     * does not change it.
     */
    private String COUNT;
    private List<DrivelLog> DRIVELLOGS;
    /**
     * endTime and startTime use camelCase, unlike the upper-case keys in the sample above, and are
     * set only through their own setters here.
     */
    private String endTime;
    private String startTime;

    public String getTOTALTRAVELTIME() {
        return TOTALTRAVELTIME;
    }

    public void setTOTALTRAVELTIME(String TOTALTRAVELTIME) {
        this.TOTALTRAVELTIME = TOTALTRAVELTIME;
    }

    public String getTOTALMILEAGE() {
        return TOTALMILEAGE;
    }

    public void setTOTALMILEAGE(String TOTALMILEAGE) {
        this.TOTALMILEAGE = TOTALMILEAGE;
    }

    public String getFUELCONSUMPTION() {
        return FUELCONSUMPTION;
    }

    public void setFUELCONSUMPTION(String FUELCONSUMPTION) {
        this.FUELCONSUMPTION = FUELCONSUMPTION;
    }

    public String getFUELCOSTS() {
        return FUELCOSTS;
    }

    public void setFUELCOSTS(String FUELCOSTS) {
        this.FUELCOSTS = FUELCOSTS;
    }

    public String getHUNDREDKILOMETERS() {
        return HUNDREDKILOMETERS;
    }

    public void setHUNDREDKILOMETERS(String HUNDREDKILOMETERS) {
        this.HUNDREDKILOMETERS = HUNDREDKILOMETERS;
    }

    public String getAVERAGESPEED() {
        return AVERAGESPEED;
    }

    public void setAVERAGESPEED(String AVERAGESPEED) {
        this.AVERAGESPEED = AVERAGESPEED;
    }

    public String getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(String TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public String getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(String MAXIMUMSPEED) {
        this.MAXIMUMSPEED = MAXIMUMSPEED;
    }

    public String getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(String IDLELONG) {
        this.IDLELONG = IDLELONG;
    }

    public String getHARDACCELERATIONTIMES() {
        return HARDACCELERATIONTIMES;
    }

    public void setHARDACCELERATIONTIMES(String HARDACCELERATIONTIMES) {
        this.HARDACCELERATIONTIMES = HARDACCELERATIONTIMES;
    }

    public String getRAPIDDECELERATIONTIMES() {
        return RAPIDDECELERATIONTIMES;
    }

    public void setRAPIDDECELERATIONTIMES(String RAPIDDECELERATIONTIMES) {
        this.RAPIDDECELERATIONTIMES = RAPIDDECELERATIONTIMES;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object; it is null until set.
     */
    public List<DrivelLog> getDRIVELLOGS() {
        return DRIVELLOGS;
    }

    public void setDRIVELLOGS(List<DrivelLog> DRIVELLOGS) {
        this.DRIVELLOGS = DRIVELLOGS;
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
