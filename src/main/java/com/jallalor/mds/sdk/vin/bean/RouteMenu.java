/*
 * Maps a row of the menu table that links a vds to country and brand names, each stored in two
 * forms, plus an image name. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel values
 * are read back by position, not by name.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * Database table = menu
 */
@Table(name = "menu")
public class RouteMenu implements Parcelable {
    public static final String COLUMN_VDS = "vds";
    @Column(name = COLUMN_VDS)
    private String vds;

    public static final String COLUMN_CN_COUNTRY = "cnCountry";
    @Column(name = COLUMN_CN_COUNTRY)
    private String cnCountry;

    public static final String COLUMN_ZN_COUNTRY = "znCountry";
    @Column(name = COLUMN_ZN_COUNTRY)
    private String znCountry;

    public static final String COLUMN_CN_BRAND = "cnBrand";
    @Column(name = COLUMN_CN_BRAND)
    private String cnBrand;

    public static final String COLUMN_ZN_BRAND = "znBrand";
    @Column(name = COLUMN_ZN_BRAND)
    private String znBrand;

    public static final String COLUMN_IMG_NAME = "imgName";
    @Column(name = COLUMN_IMG_NAME)
    private String imgName;

    public RouteMenu() {
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getCnCountry() {
        return cnCountry;
    }

    public void setCnCountry(String cnCountry) {
        this.cnCountry = cnCountry;
    }

    public String getZnCountry() {
        return znCountry;
    }

    public void setZnCountry(String znCountry) {
        this.znCountry = znCountry;
    }

    public String getCnBrand() {
        return cnBrand;
    }

    public void setCnBrand(String cnBrand) {
        this.cnBrand = cnBrand;
    }

    public String getZnBrand() {
        return znBrand;
    }

    public void setZnBrand(String znBrand) {
        this.znBrand = znBrand;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; a new field must be
     * added to both methods at the same position.
     */
    protected RouteMenu(Parcel in) {
        vds = in.readString();
        cnCountry = in.readString();
        znCountry = in.readString();
        cnBrand = in.readString();
        znBrand = in.readString();
        imgName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vds);
        parcel.writeString(cnCountry);
        parcel.writeString(znCountry);
        parcel.writeString(cnBrand);
        parcel.writeString(znBrand);
        parcel.writeString(imgName);
    }

    /**
     * Android finds this field by name when it rebuilds a RouteMenu from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RouteMenu> CREATOR = new Parcelable.Creator<RouteMenu>() {
        @Override
        public RouteMenu createFromParcel(Parcel in) {
            return new RouteMenu(in);
        }

        @Override
        public RouteMenu[] newArray(int size) {
            // Gives a new array of the requested size with every slot null.
            return new RouteMenu[size];
        }
    };
}
