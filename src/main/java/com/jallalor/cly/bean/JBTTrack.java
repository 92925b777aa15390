/*
 * Summarises a trip built from a list of Track records. The list constructor adds up hard
 * accelerations and decelerations, keeps the largest top speed and turn speed, and clamps negative
 * totals to 0. Mileage, oil, time and the other figures are not derived here; they come only from
 * setters or a Parcel. The object passes through a Parcel with a fixed field order that both
 * directions must share.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.cly.sdk.bean.Track;

import java.util.List;

public class JBTTrack implements Parcelable {
    /**
     * Held by reference as passed in, with no copy.
     */
    private List<String> ids;

    private List<Track> mTracks;


    /**
     * Accumulators start at 0 so the constructor can add into them.
     */
    private int upspeed = 0; // 急加速
    private int downspeed = 0; // 急减速
    /**
     * Starting at 0 with a >= comparison means the maximum cannot fall below 0 even if every track
     * reports a negative speed.
     */
    private double topspeed = 0; // 最高速度
    private int maxturnspeed = 0; // 最大转速
    private double mileage = 0; // 行驶里程
    /**
     * Has no initializer; it is 0 unless it is set or read from a Parcel.
     */
    private int idletime;
    private double avgspeed = 0; //平均速度
    private double traveltime = 0; //运行时间
    private double oil = 0; // 耗油量
    private double oilprice = 0; // 耗钱
    private double oil100 = 0; // 百公里耗油量
    private String startTime;
    private String endTime;
    private String timeArr = null;

    /**
     * Reads fields in exactly the order and with exactly the types that writeToParcel writes them;
     * any mismatch shifts every later value.
     */
    protected JBTTrack(Parcel in) {
        ids = in.createStringArrayList();
        mTracks = in.createTypedArrayList(Track.CREATOR);
        upspeed = in.readInt();
        downspeed = in.readInt();
        topspeed = in.readDouble();
        maxturnspeed = in.readInt();
        mileage = in.readDouble();
        idletime = in.readInt();
        avgspeed = in.readDouble();
        traveltime = in.readDouble();
        oil = in.readDouble();
        oilprice = in.readDouble();
        oil100 = in.readDouble();
        startTime = in.readString();
        endTime = in.readString();
        timeArr = in.readString();
    }


    /**
     * Example: two tracks with HARDACCELERATION 2 and 3 and TOPSPEED 80 and 95 give upspeed 5 and
     * topspeed 95. A null list leaves every statistic at 0, and null entries are skipped.
     */
    public JBTTrack(List<String> ids, List<Track> tracks) {
        this.ids = ids;
        this.mTracks = tracks;
        if (tracks != null) {
            for (int j = 0; j < tracks.size(); j++) {
                Track track = tracks.get(j);
                if (track != null) {
                    this.upspeed += track.getHARDACCELERATION();
                    this.downspeed += track.getRAPIDDECELERATION();
                    double speed = track.getTOPSPEED();
                    // With >=, a tie simply reassigns the same value.
                    if (speed >= this.topspeed) {
                        this.topspeed = speed;
                    }
                    int turnspeed = track.getMAXIMUMSPEED();
                    if (turnspeed >= this.maxturnspeed) {
                        this.maxturnspeed = turnspeed;
                    }
                }
            }
            // Sums can go negative if tracks report negative counts; for example 2 and -5 give -3,
            // which is stored as 0.
            if (upspeed < 0) {
                upspeed = 0;
            }
            if (downspeed < 0) {
                downspeed = 0;
            }
            if (topspeed < 0) {
                topspeed = 0;
            }
            if (maxturnspeed < 0) {
                maxturnspeed = 0;
            }
        }
    }

    public List<Track> getTracks() {
        return mTracks;
    }

    public void setTracks(List<Track> tracks) {
        mTracks = tracks;
    }

    public int getUpspeed() {
        return upspeed;
    }

    public void setUpspeed(int upspeed) {
        this.upspeed = upspeed;
    }

    public int getDownspeed() {
        return downspeed;
    }

    public void setDownspeed(int downspeed) {
        this.downspeed = downspeed;
    }

    public double getTopspeed() {
        return topspeed;
    }

    public void setTopspeed(double topspeed) {
        this.topspeed = topspeed;
    }

    public int getMaxturnspeed() {
        return maxturnspeed;
    }

    public void setMaxturnspeed(int maxturnspeed) {
        this.maxturnspeed = maxturnspeed;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getIdletime() {
        return idletime;
    }

    public void setIdletime(int idletime) {
        this.idletime = idletime;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public double getTraveltime() {
        return traveltime;
    }

    public void setTraveltime(double traveltime) {
        this.traveltime = traveltime;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getOilprice() {
        return oilprice;
    }

    public void setOilprice(double oilprice) {
        this.oilprice = oilprice;
    }

    public double getOil100() {
        return oil100;
    }

    public void setOil100(double oil100) {
        this.oil100 = oil100;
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

    public String getTimeArr() {
        return timeArr;
    }

    public void setTimeArr(String timeArr) {
        this.timeArr = timeArr;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.ids);
        // Each Track is written with its own Parcelable code and read back through Track.CREATOR.
        dest.writeTypedList(this.mTracks);
        dest.writeInt(this.upspeed);
        dest.writeInt(this.downspeed);
        dest.writeDouble(this.topspeed);
        dest.writeInt(this.maxturnspeed);
        dest.writeDouble(this.mileage);
        dest.writeInt(this.idletime);
        dest.writeDouble(this.avgspeed);
        dest.writeDouble(this.traveltime);
        dest.writeDouble(this.oil);
        dest.writeDouble(this.oilprice);
        dest.writeDouble(this.oil100);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.timeArr);
    }

    /**
     * Recreates instances through the protected Parcel constructor.
     */
    public static final Creator<JBTTrack> CREATOR = new Creator<JBTTrack>() {
        @Override
        public JBTTrack createFromParcel(Parcel source) {
            return new JBTTrack(source);
        }

        @Override
        public JBTTrack[] newArray(int size) {
            return new JBTTrack[size];
        }
    };
}
