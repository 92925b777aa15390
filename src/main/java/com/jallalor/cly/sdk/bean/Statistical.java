/*
 * Holds trip totals as strings: mileage, fuel used, fuel cost, hard acceleration and hard braking
 * counts, plus start and end times, each with a plain getter and setter. No value is parsed or
 * checked here, so numeric use is left to callers.
 */
package com.jallalor.cly.sdk.bean;

public class Statistical extends BaseBean{//熄火统计

    private  String TOTALMILEAGE;//	行进总里程	单位：KM
    private  String TOTALFUELCONSUMPTION;//	总油耗	单位：升
    private  String TOTALFUELCOSTS;//	总油费	单位：元
    /**
     * These counts are strings here, while Monitor keeps the same-named counts as ints. Numeric
     * use needs parsing, which throws on null or non-numeric text.
     */
    private  String HARDACCELERATIONTIMES;// 急加速次数
    private  String RAPIDDECELERATIONTIMES;// 急减速次数
    /**
     * Unlike the upper-case fields, these two use camelCase names and accessors.
     */
    private  String startTime;
    private  String endTime;

    public String getTOTALMILEAGE() {
        return TOTALMILEAGE;
    }

    public void setTOTALMILEAGE(String TOTALMILEAGE) {
        this.TOTALMILEAGE = TOTALMILEAGE;
    }

    public String getTOTALFUELCONSUMPTION() {
        return TOTALFUELCONSUMPTION;
    }

    public void setTOTALFUELCONSUMPTION(String TOTALFUELCONSUMPTION) {
        this.TOTALFUELCONSUMPTION = TOTALFUELCONSUMPTION;
    }

    public String getTOTALFUELCOSTS() {
        return TOTALFUELCOSTS;
    }

    public void setTOTALFUELCOSTS(String TOTALFUELCOSTS) {
        this.TOTALFUELCOSTS = TOTALFUELCOSTS;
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
