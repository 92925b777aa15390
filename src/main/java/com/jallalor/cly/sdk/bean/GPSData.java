/*
 * Carries one GPS sample, with status, speed, coordinates, time and fuel figure, as a Parcelable
 * so it can be passed between Android components. writeToParcel and GPSData(Parcel) move the six
 * fields in the same order and with matching types.
 */
package com.jallalor.cly.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GPSData implements Parcelable {
    private String STATUS;
    /**
     * SPEED, LONGITUDE and LATITUDE are primitives, so an unset sample reads as 0 and 0.0 rather
     * than null, and a position of 0.0, 0.0 cannot be told apart from one never set.
     */
    private int SPEED;
    private double LONGITUDE;
    private double LATITUDE;
    private String TIME;
    private String OILCONSUM;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public int getSPEED() {
        return SPEED;
    }

    public void setSPEED(int SPEED) {
        this.SPEED = SPEED;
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

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getOILCONSUM() {
        return OILCONSUM;
    }

    public void setOILCONSUM(String OILCONSUM) {
        this.OILCONSUM = OILCONSUM;
    }

    public GPSData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and type must match the reading constructor: string, int, double, double, string,
     * string; writing an int where a double is read, or swapping two fields, would shift every
     * value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.STATUS);
        dest.writeInt(this.SPEED);
        dest.writeDouble(this.LONGITUDE);
        dest.writeDouble(this.LATITUDE);
        dest.writeString(this.TIME);
        dest.writeString(this.OILCONSUM);
    }

    protected GPSData(Parcel in) {
        this.STATUS = in.readString();
        this.SPEED = in.readInt();
        this.LONGITUDE = in.readDouble();
        this.LATITUDE = in.readDouble();
        this.TIME = in.readString();
        this.OILCONSUM = in.readString();
    }

    public static final Parcelable.Creator<GPSData> CREATOR = new Parcelable.Creator<GPSData>() {
        @Override
        public GPSData createFromParcel(Parcel source) {
            return new GPSData(source);
        }

        @Override
        public GPSData[] newArray(int size) {
            return new GPSData[size];
        }
    };
}
