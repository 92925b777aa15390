/*
 * Describes one group of diagnostic trouble codes: a type id, a type caption and the list of code
 * strings, carried through an Android Parcel.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DtcInfo implements Parcelable {
    //DTC类型ID
    private String dtcTypeId;
    //DTC类型名称
    private String dtcTypeCaption;
    //故障代码清单
    private List<String> dtcIdCodeList;

    public DtcInfo() {
    }

    /**
     * Private, so it is reached only through CREATOR. Reads in the same order writeToParcel
     * writes, and createStringArrayList turns a list written as null back into null.
     */
    private DtcInfo(Parcel in) {
        dtcTypeId = in.readString();
        dtcTypeCaption = in.readString();
        dtcIdCodeList = in.createStringArrayList();
    }

    public String getDtcTypeId() {
        return dtcTypeId;
    }

    public String getDtcTypeCaption() {
        return dtcTypeCaption;
    }

    public void setDtcTypeCaption(String dtcTypeCaption) {
        this.dtcTypeCaption = dtcTypeCaption;
    }

    public void setDtcTypeId(String dtcTypeId) {
        this.dtcTypeId = dtcTypeId;
    }

    public List<String> getDtcIdCodeList() {
        return dtcIdCodeList;
    }

    public void setDtcIdCodeList(List<String> dtcIdCodeList) {
        this.dtcIdCodeList = dtcIdCodeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dtcTypeId);
        parcel.writeString(dtcTypeCaption);
        // writeStringList writes a length, or a null marker, followed by each string, which
        // matches createStringArrayList in the parcel constructor.
        parcel.writeStringList(dtcIdCodeList);
    }

    public static final Creator<DtcInfo> CREATOR = new Creator<DtcInfo>() {
        @Override
        public DtcInfo createFromParcel(Parcel in) {
            return new DtcInfo(in);
        }

        @Override
        public DtcInfo[] newArray(int size) {
            return new DtcInfo[size];
        }
    };
}
