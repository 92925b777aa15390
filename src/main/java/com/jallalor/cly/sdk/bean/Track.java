/*
 * Holds one trip's summary figures and its GPS points on top of BaseBean, and implements
 * Parcelable so Android can pass it between components. writeToParcel writes only the fields
 * declared here. The Parcel constructor must read them in exactly the order they are written:
 * IDLELONG, MAXIMUMSPEED, AVERAGESPEED, TOPSPEED, HARDACCELERATION, RAPIDDECELERATION, then
 * GPSDATA. A field added to one side must be added at the same position on the other, or every
 * later value is misread.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Track extends BaseBean  implements Parcelable{

    private int IDLELONG;// 怠速时长	单位：分钟
    private int MAXIMUMSPEED;// 超速行驶时长	单位：秒，0 表示无超速行驶
    private double  AVERAGESPEED; // 平均速度
    /**
     * A double here, while Monitor keeps TOPSPEED as an int.
     */
    private double TOPSPEED;//最大速度	单位：KM/H，0 表示无法获取车速信息

    private int HARDACCELERATION=0;//急加速	当前行程累计急加速次数，30秒内多次急加速只算一次
    private int RAPIDDECELERATION=0;//急减速	当前行程累计急减速次数，30秒内多次急减速只算一次

    private List<GPSData> GPSDATA;

    public int getIDLELONG() {
        return IDLELONG;
    }

    public void setIDLELONG(int IDLELONG) {
        this.IDLELONG = IDLELONG;
    }

    public int getMAXIMUMSPEED() {
        return MAXIMUMSPEED;
    }

    public void setMAXIMUMSPEED(int MAXIMUMSPEED) {
        this.MAXIMUMSPEED = MAXIMUMSPEED;
    }

    public double getAVERAGESPEED() {
        return AVERAGESPEED;
    }

    public void setAVERAGESPEED(double AVERAGESPEED) {
        this.AVERAGESPEED = AVERAGESPEED;
    }

    public double getTOPSPEED() {
        return TOPSPEED;
    }

    public void setTOPSPEED(double TOPSPEED) {
        this.TOPSPEED = TOPSPEED;
    }

    public int getHARDACCELERATION() {
        return HARDACCELERATION;
    }

    public void setHARDACCELERATION(int HARDACCELERATION) {
        this.HARDACCELERATION = HARDACCELERATION;
    }

    public int getRAPIDDECELERATION() {
        return RAPIDDECELERATION;
    }

    public void setRAPIDDECELERATION(int RAPIDDECELERATION) {
        this.RAPIDDECELERATION = RAPIDDECELERATION;
    }

    public List<GPSData> getGPSDATA() {
        return GPSDATA;
    }

    public void setGPSDATA(List<GPSData> GPSDATA) {
        this.GPSDATA = GPSDATA;
    }


    /**
     * No-arg constructor for building a Track through its setters rather than from a Parcel.
     */
    public Track() {
    }

    protected Track(Parcel in) {
        IDLELONG = in.readInt();
        MAXIMUMSPEED = in.readInt();
        AVERAGESPEED = in.readDouble();
        TOPSPEED = in.readDouble();
        HARDACCELERATION = in.readInt();
        RAPIDDECELERATION = in.readInt();
        // Pairs with writeTypedList in writeToParcel and needs GPSData.CREATOR to rebuild each
        // point. A null list written there comes back as null, not as an empty list.
        GPSDATA = in.createTypedArrayList(GPSData.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IDLELONG);
        dest.writeInt(MAXIMUMSPEED);
        dest.writeDouble(AVERAGESPEED);
        dest.writeDouble(TOPSPEED);
        dest.writeInt(HARDACCELERATION);
        dest.writeInt(RAPIDDECELERATION);
        dest.writeTypedList(GPSDATA);
    }

    /**
     * Android looks up this static field by name to rebuild Track objects. newArray supplies
     * arrays of the requested size.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
