/*
 * Keeps running totals of trip figures such as travel time, mileage, fuel use, hard accelerations,
 * idle time, rapid decelerations and fuel cost. The cacl method rebuilds all of them from a list
 * of drive logs by parsing each log's string fields. The setters can overwrite any total
 * afterwards, and reset sets all of them back to zero.
 */
package com.jallalor.bid.infor;

import com.jallalor.cly.sdk.bean.DrivelLog;

import java.util.List;

public class ManagerRecordTotalInfo {


    /**
     * 总计：出行时间
     */
    private double totalTravelTime = 0;
    /**
     * 总计：里程
     */
    private double totalMileage = 0;
    /**
     * 总计：燃油消耗
     */
    private double totalFuelconsumption = 0;
    /**
     * 总计：急加速
     */
    private double totalHardAcc = 0;
    /**
     * 总计：怠速
     */
    private int totalIdle = 0;
    /**
     * 总计：急减速
     */
    private int totalRap = 0;
    /**
     * 总计：总油耗
     */
    private double totalFuelcost = 0;


    /**
     * 获取出行时间总计
     *
     * @return
     */
    public double getTotalTravelTime() {
        return totalTravelTime;
    }

    public void setTotalTravelTime(double totalTravelTime) {
        this.totalTravelTime = totalTravelTime;
    }

    /**
     * 里程总计
     *
     * @return
     */
    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * 燃油总计
     *
     * @return
     */
    public double getTotalFuelconsumption() {
        return totalFuelconsumption;
    }

    public void setTotalFuelconsumption(double totalFuelconsumption) {
        this.totalFuelconsumption = totalFuelconsumption;
    }

    /**
     * 急加速总计
     *
     * @return
     */
    public double getTotalHardAcc() {
        return totalHardAcc;
    }

    public void setTotalHardAcc(double totalHardAcc) {
        this.totalHardAcc = totalHardAcc;
    }

    /**
     * 怠速总计
     *
     * @return
     */
    public int getTotalIdle() {
        return totalIdle;
    }

    public void setTotalIdle(int totalIdle) {
        this.totalIdle = totalIdle;
    }

    /**
     * 急减速总计
     *
     * @return
     */
    public int getTotalRap() {
        return totalRap;
    }

    public void setTotalRap(int totalRap) {
        this.totalRap = totalRap;
    }

    /**
     * 总油耗总计
     *
     * @return
     */
    public double getTotalFuelcost() {
        return totalFuelcost;
    }

    public void setTotalFuelcost(double totalFuelcost) {
        this.totalFuelcost = totalFuelcost;
    }

    /**
     * 通过列表信息来统计
     *
     * @param listDriverllog
     */
    public void cacl(List<DrivelLog> listDriverllog) {
        // Totals are cleared first, so calling cacl again replaces the earlier results instead of
        // adding to them.
        reset();
        // An empty list leaves every total at zero. Example: two logs with mileage "12.5" and
        // "7.5" give a totalMileage of 20.0.
        for (int i = 0; i < listDriverllog.size(); i++) {
            DrivelLog drivelLog = listDriverllog.get(i);
            // Each field is parsed from a string: a null or non-numeric value throws, and totals
            // already added for earlier logs stay in place because the reset has already happened.
            totalTravelTime += Double.parseDouble(drivelLog.getTRAVELTIME());
            totalMileage += Double.parseDouble(drivelLog.getMILEAGE());
            totalFuelconsumption += Double.parseDouble(drivelLog.getFUELCONSUMPTION());
            totalHardAcc += Double.parseDouble(drivelLog.getHARDACCELERATIONTIMES());
            // Idle time and rapid decelerations are parsed as integers, so a decimal text such as
            // "3.0" throws NumberFormatException here even though the double fields would accept
            // it.
            totalIdle += Integer.parseInt(drivelLog.getIDLELONG());
            totalRap += Integer.parseInt(drivelLog.getRAPIDDECELERATIONTIMES());
            totalFuelcost += Double.parseDouble(drivelLog.getFUELCOSTS());
        }


    }

    /**
     * 重置信息
     */
    public void reset() {
        totalTravelTime = 0;
        totalMileage = 0;
        totalFuelconsumption = 0;
        totalHardAcc = 0;
        totalIdle = 0;
        totalRap = 0;
        totalFuelcost = 0;
    }


}
