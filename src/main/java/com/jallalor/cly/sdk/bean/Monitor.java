/*
 * Holds one snapshot of vehicle readings, either real-time or at ignition off, on top of BaseBean,
 * with a plain getter and setter for each value. Speed and instant fuel use are kept as strings
 * that start at "0", so they are never null on a fresh instance. Latitude and longitude start at
 * -1, which isGpsVaild treats as the mark for no position.
 */
package com.jallalor.cly.sdk.bean;

public class Monitor extends BaseBean {//实时数据

    /**
     * Values for STATUS. A new instance has STATUS 0, so it reads as STATUS_START until setSTATUS
     * changes it.
     */
    public static  final  int STATUS_START= 0;
    public static  final  int STATUS_STOP=1;

    /**
     * Kept as text rather than a number, so callers must parse it before doing any arithmetic.
     */
    private  String SPEED="0";//	速度	实时时，速度值
    private  double OIL100KM;//	油耗	实时时，百公里油耗
    private  String LASTKM;

    private  String TIME;//	时间	OIL时表示时间
    private  int  STATUS;//	ACC状态	0：启动，1：熄火
    private  int MILEAGE;//	总里程	单位：KM
    private double VOLTAGE;//电池电压	实时与熄火时
    private double TEMPERATURE;//	环境温度	实时与熄火时
    private int IDLELONG;//怠速时长	实时与熄火时，单位分；实时表示累计怠速时长，熄火时表示当前行程的总怠速时长。
    private double OIL;// 累积油耗	实时与熄火时，单位升；实时表示累计累积油耗，熄火时表示当前行程的总油耗。
    private String DEPARTURETIME;//	开始时间	行程开始时的时间，熄火表示本次行程的开始时间
    /**
     * -1 marks no fix. isGpsVaild compares against exactly this value, so setting -1 again makes
     * the position invalid.
     */
    private double LONGITUDE = -1;//经度	实时与熄火时，GPS数据时
    private double LATITUDE=-1;	//纬度	实时与熄火时，GPS数据时
    private int  RPM;//	发动机转速	实时与熄火时，RPM数据时
    /**
     * Starts as "0" like SPEED and is also kept as text.
     */
    private String OILREALTIME= "0";//	即时油耗	保留两位有效数字	实时时，即时油耗
    private int  MAXIMUMSPEED=0;// 超速行驶时长	单位：秒，0 表示无超速行驶
    private int TOPSPEED=0;//最大速度	单位：KM/H，0 表示无法获取车速信息

    private int HARDACCELERATIONTIMES;// 急加速	当前行程累计急加速次数，30秒内多次急加速只算一次
    private int RAPIDDECELERATIONTIMES;// 急减速	当前行程累计急减速次数，30秒内多次急减速只算一次

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public double getOIL100KM() {
        return OIL100KM;
    }

    public void setOIL100KM(double OIL100KM) {
        this.OIL100KM = OIL100KM;
    }

    public String getLASTKM() {
        return LASTKM;
    }

    public void setLASTKM(String LASTKM) {
        this.LASTKM = LASTKM;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public int getMILEAGE() {
        return MILEAGE;
    }

    public void setMILEAGE(int MILEAGE) {
        this.MILEAGE = MILEAGE;
    }

    public double getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(double VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    public double getTEMPERATURE() {
        return TEMPERATURE;
    }

    public void setTEMPERATURE(double TEMPERATURE) {
        this.TEMPERATURE = TEMPERATURE;
    }

    public int getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(int IDLELONG) {
        this.IDLELONG = IDLELONG;
    }

    public double getOIL() {
        return OIL;
    }

    public void setOIL(double OIL) {
        this.OIL = OIL;
    }

    public String getDEPARTURETIME() {
        return DEPARTURETIME;
    }

    public void setDEPARTURETIME(String DEPARTURETIME) {
        this.DEPARTURETIME = DEPARTURETIME;
    }

    public double getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(double LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public double getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(double LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public int getRPM() {
        return RPM;
    }

    public void setRPM(int RPM) {
        this.RPM = RPM;
    }

    public String getOILREALTIME() {
        return OILREALTIME;
    }

    public void setOILREALTIME(String OILREALTIME) {
        this.OILREALTIME = OILREALTIME;
    }

    public int getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(int MAXIMUMSPEED) {
        this.MAXIMUMSPEED = MAXIMUMSPEED;
    }

    public int getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(int TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public int getHARDACCELERATIONTIMES() {
        return HARDACCELERATIONTIMES;
    }

    public void setHARDACCELERATIONTIMES(int HARDACCELERATIONTIMES) {
        this.HARDACCELERATIONTIMES = HARDACCELERATIONTIMES;
    }

    public int getRAPIDDECELERATIONTIMES() {
        return RAPIDDECELERATIONTIMES;
    }

    public void setRAPIDDECELERATIONTIMES(int RAPIDDECELERATIONTIMES) {
        this.RAPIDDECELERATIONTIMES = RAPIDDECELERATIONTIMES;
    }

    /**
     * True only when both coordinates differ from -1. For example, (-1, 116.4) is invalid, but (0,
     * 0) is valid because only -1 is checked. The test uses exact double equality, so -1.0000001
     * counts as a real coordinate.
     */
    public boolean isGpsVaild(){
        return getLATITUDE()!=-1&&getLONGITUDE()!=-1;
    }



}
