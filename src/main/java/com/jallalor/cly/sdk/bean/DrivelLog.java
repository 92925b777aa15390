/*
 * Carries one trip record as eighteen text fields and lets it cross Android process or component
 * boundaries as a Parcelable. Values come in through the setters or through the Parcel
 * constructor, and go out through the getters or writeToParcel; the two Parcel paths must list the
 * fields in the same order, since a Parcel holds values by position, not by name. Nothing here
 * parses, checks or converts the text, so numbers and times reach callers exactly as stored.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivelLog implements Parcelable {

    /**
     * TRAVELTIME : 行程时间
     * MILEAGE : 里程
     * FUELCONSUMPTION : 油耗
     * FUELCOSTS : 油费
     * HUNDREDKILOMETERS : 百公里
     * AVERAGESPEED : 平均时速
     * TOPSPEED : 最高时速
     * MAXIMUMSPEED : 最大转速
     * IDLELONG : 怠速时长
     * HARDACCELERATIONTIMES : 急加速次数
     * RAPIDDECELERATIONTIMES : 急减速次数
     * DEPARTURETIME : 出发时间
     * ARRIVALTIME : 到达时间
     * FROMPOS : 出发位置
     * TOPOS : 到达位置
     * FROM : 出发点
     * DESTINANTION : 目的地
     * ID : 行程ID
     */

    private String TRAVELTIME;
    /**
     * MILEAGE and every field after it, like TRAVELTIME above, is a String that starts as null;
     * numeric values such as mileage, speeds and counts have to be parsed by whoever reads them,
     * and an unset field stays null.
     */
    private String MILEAGE;
    private String FUELCONSUMPTION;
    private String FUELCOSTS;
    private String HUNDREDKILOMETERS;
    private String AVERAGESPEED;
    private String TOPSPEED;
    private String MAXIMUMSPEED;
    private String IDLELONG;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    private String DEPARTURETIME;
    private String ARRIVALTIME;
    /**
     * FROMPOS and TOPOS sit beside FROM and DESTINANTION as separate fields; the trip sample in
     * DrivelLogs lists only FROM and DESTINANTION, and nothing here copies one pair into the
     * other.
     */
    private String FROMPOS;
    private String TOPOS;
    private String FROM;
    private String DESTINANTION;
    private String ID;

    public String getTRAVELTIME() {
        return TRAVELTIME;
    }

    public void setTRAVELTIME(String TRAVELTIME) {
        this.TRAVELTIME = TRAVELTIME;
    }

    public String getMILEAGE() {
        return MILEAGE;
    }

    public void setMILEAGE(String MILEAGE) {
        this.MILEAGE = MILEAGE;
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

    public String getDEPARTURETIME() {
        return DEPARTURETIME;
    }

    public void setDEPARTURETIME(String DEPARTURETIME) {
        this.DEPARTURETIME = DEPARTURETIME;
    }

    public String getARRIVALTIME() {
        return ARRIVALTIME;
    }

    public void setARRIVALTIME(String ARRIVALTIME) {
        this.ARRIVALTIME = ARRIVALTIME;
    }

    public String getFROMPOS() {
        return FROMPOS;
    }

    public void setFROMPOS(String FROMPOS) {
        this.FROMPOS = FROMPOS;
    }

    public String getTOPOS() {
        return TOPOS;
    }

    public void setTOPOS(String TOPOS) {
        this.TOPOS = TOPOS;
    }

    public String getFROM() {
        return FROM;
    }

    public void setFROM(String FROM) {
        this.FROM = FROM;
    }

    public String getDESTINANTION() {
        return DESTINANTION;
    }

    public void setDESTINANTION(String DESTINANTION) {
        this.DESTINANTION = DESTINANTION;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns 0 because the object holds only strings, so no file descriptors need special
     * handling when it is parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen fields in declaration order; DrivelLog(Parcel) reads them back in
     * exactly this order, so adding, removing or moving a field means changing both methods
     * together, or every later field shifts onto the wrong one. Parcel.writeString accepts null
     * and readString gives null back, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TRAVELTIME);
        dest.writeString(this.MILEAGE);
        dest.writeString(this.FUELCONSUMPTION);
        dest.writeString(this.FUELCOSTS);
        dest.writeString(this.HUNDREDKILOMETERS);
        dest.writeString(this.AVERAGESPEED);
        dest.writeString(this.TOPSPEED);
        dest.writeString(this.MAXIMUMSPEED);
        dest.writeString(this.IDLELONG);
        dest.writeString(this.HARDACCELERATIONTIMES);
        dest.writeString(this.RAPIDDECELERATIONTIMES);
        dest.writeString(this.DEPARTURETIME);
        dest.writeString(this.ARRIVALTIME);
        dest.writeString(this.FROMPOS);
        dest.writeString(this.TOPOS);
        dest.writeString(this.FROM);
        dest.writeString(this.DESTINANTION);
        dest.writeString(this.ID);
    }

    /**
     * Leaves every field null; used when the object is filled through the setters.
     */
    public DrivelLog() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel, reading position by position; it
     * is protected and reached through CREATOR rather than called directly.
     */
    protected DrivelLog(Parcel in) {
        this.TRAVELTIME = in.readString();
        this.MILEAGE = in.readString();
        this.FUELCONSUMPTION = in.readString();
        this.FUELCOSTS = in.readString();
        this.HUNDREDKILOMETERS = in.readString();
        this.AVERAGESPEED = in.readString();
        this.TOPSPEED = in.readString();
        this.MAXIMUMSPEED = in.readString();
        this.IDLELONG = in.readString();
        this.HARDACCELERATIONTIMES = in.readString();
        this.RAPIDDECELERATIONTIMES = in.readString();
        this.DEPARTURETIME = in.readString();
        this.ARRIVALTIME = in.readString();
        this.FROMPOS = in.readString();
        this.TOPOS = in.readString();
        this.FROM = in.readString();
        this.DESTINANTION = in.readString();
        this.ID = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR when unparceling DrivelLog values, so
     * it must stay public static final with that name.
     */
    public static final Parcelable.Creator<DrivelLog> CREATOR = new Parcelable.Creator<DrivelLog>() {
        @Override
        public DrivelLog createFromParcel(Parcel source) {
            return new DrivelLog(source);
        }

        // Returns an array of the requested size with every slot null, which Android fills when
        // reading parceled arrays.
        @Override
        public DrivelLog[] newArray(int size) {
            return new DrivelLog[size];
        }
    };
}
