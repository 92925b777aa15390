/*
 * Carries one ECU entry with an id, caption, information text and group id, and moves through an
 * Android Parcel by means of the CREATOR and writeToParcel pair.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ECUInfo implements Parcelable{

    /**
     * CREATOR is the factory Android uses to rebuild instances from a Parcel; it hands the parcel
     * to the protected constructor.
     */
    public static final Creator<ECUInfo> CREATOR = new Creator<ECUInfo>() {
        @Override
        public ECUInfo createFromParcel(Parcel in) {
            return new ECUInfo(in);
        }

        @Override
        public ECUInfo[] newArray(int size) {
            return new ECUInfo[size];
        }
    };

    private String strId;
    private String strCaption;
    private String strInformation;
    private String groupId;

    public ECUInfo() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either side
     * would swap fields on the receiving end.
     */
    protected ECUInfo(Parcel in) {
        strId = in.readString();
        strCaption = in.readString();
        strInformation = in.readString();
        groupId = in.readString();
    }

    public String getStrInformation() {
        return strInformation == null ? "" : strInformation;
    }

    public void setStrInformation(String strInformation) {
        this.strInformation = strInformation;
    }

    public String getStrId() {
        return strId == null ? "" : strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrCaption() {
        return strCaption == null ? "" : strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    /**
     * Unlike the other getters, this returns null rather than "" when no group id was set.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(strId);
        parcel.writeString(strCaption);
        parcel.writeString(strInformation);
        parcel.writeString(groupId);
    }
}
