/*
 * Holds the maintenance-schedule state for a vehicle: a status plus last, current and next
 * mileages and times, and the gaps between them, all as text. The class does no arithmetic, so
 * gap_mileage and gap_time are stored as received and are not derived here from the other values;
 * a caller that changes one field must set any related ones itself.
 */
package com.jallalor.cly.sdk.bean;

public class MainCareMiles extends BaseBean{


    /**
     * alarm_status  : 状态信息
     * gap_mileage  : 相差里程
     * last_mileage : 上次保养里程
     * current_mileage : 当前里程
     * next_mileage : 下次应保里程
     * gap_time  : 相差时间
     * last_time  : 上次保养时间
     * next_time  : 下次应保时间
     */

    private String alarm_status ;
    /**
     * Like alarm_status above, every field is a String that starts as null, so numeric mileages
     * must be parsed before they are compared or subtracted.
     */
    private String gap_mileage ;
    private String last_mileage;
    private String current_mileage;
    private String next_mileage;
    private String gap_time ;
    private String last_time ;
    private String next_time ;

    public String getAlarm_status() {
        return alarm_status;
    }

    public void setAlarm_status(String alarm_status) {
        this.alarm_status = alarm_status;
    }

    public String getCurrent_mileage() {
        return current_mileage;
    }

    public void setCurrent_mileage(String current_mileage) {
        this.current_mileage = current_mileage;
    }

    public String getGap_mileage() {
        return gap_mileage;
    }

    public void setGap_mileage(String gap_mileage) {
        this.gap_mileage = gap_mileage;
    }

    public String getGap_time() {
        return gap_time;
    }

    public void setGap_time(String gap_time) {
        this.gap_time = gap_time;
    }

    public String getLast_mileage() {
        return last_mileage;
    }

    public void setLast_mileage(String last_mileage) {
        this.last_mileage = last_mileage;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getNext_mileage() {
        return next_mileage;
    }

    public void setNext_mileage(String next_mileage) {
        this.next_mileage = next_mileage;
    }

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }
}
