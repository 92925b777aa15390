package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jallalor.dbutils.db.annotation.Column;

/**
 * 地点：名称、经纬度、距离、地址和城市
 * 导航历史、搜索历史继承它并各自存表，家和公司地址以 Json 保存
 */
public class JBTAddress implements Parcelable {

    /**
     * Objects built with either public constructor start with id 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "lat")
    private double lat;
    @Column(name = "lng")
    private double lng;
    /**
     * 与当前位置的距离，单位米
     */
    @Column(name = "distance")
    private double distance;
    @Column(name = "address")
    private String address;
    @Column(name = "city")
    private String city;

    public JBTAddress() {
    }

    /**
     * distance stays 0 and address and city stay null, so hasAddress is false for an address built
     * this way.
     */
    public JBTAddress(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 是否是一个具体的地址，联想词这类对应多个地点的项没有地址
     */
    public boolean hasAddress() {
        // Both a null and an empty string count as having no address.
        return !TextUtils.isEmpty(address);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that JBTAddress(Parcel) reads back.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.distance);
        dest.writeString(this.address);
        dest.writeString(this.city);
    }

    protected JBTAddress(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them. Where a null string was
        // written, readString returns null.
        this.id = in.readInt();
        this.name = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.distance = in.readDouble();
        this.address = in.readString();
        this.city = in.readString();
    }

    /**
     * Always builds plain JBTAddress objects, so a subclass needs its own CREATOR to be restored
     * as its own type.
     */
    public static final Creator<JBTAddress> CREATOR = new Creator<JBTAddress>() {
        @Override
        public JBTAddress createFromParcel(Parcel source) {
            return new JBTAddress(source);
        }

        @Override
        public JBTAddress[] newArray(int size) {
            return new JBTAddress[size];
        }
    };
}
