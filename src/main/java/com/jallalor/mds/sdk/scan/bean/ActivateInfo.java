/*
 * Collects what one activation produced: the digest, caption and function path, the originating
 * ActivateFunctionPath, and lists of ECU info, trouble codes, data stream entries, a version
 * record and freeze-frame records. It implements Parcelable, but only the three strings, the
 * nested path and the trouble-code list are written and read. The other four fields come back null
 * in a copy rebuilt from a Parcel.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.model.ECUInfo;

import java.util.List;

public class ActivateInfo implements Parcelable {
    private String digest;
    private String caption;
    private String functionPath;
    private ActivateFunctionPath activateFunctionPath;
    /**
     * Set only through the setters; these three lists and ecuVersionInfo are not written to the
     * Parcel.
     */
    private List<ECUInfo> obdEcuInfoList;
    private List<DtcInfo> dtcInfoList;
    private List<ScanDataStreamInfo> dataStreamInfoList;
    private DataInfo ecuVersionInfo;
    private List<DataInfo> freezeFrameDtcList;

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public ActivateFunctionPath getActivateFunctionPath() {
        return activateFunctionPath;
    }

    public void setActivateFunctionPath(ActivateFunctionPath activateFunctionPath) {
        this.activateFunctionPath = activateFunctionPath;
    }

    public List<ECUInfo> getObdEcuInfoList() {
        return obdEcuInfoList;
    }

    public void setObdEcuInfoList(List<ECUInfo> obdEcuInfoList) {
        this.obdEcuInfoList = obdEcuInfoList;
    }

    public List<DtcInfo> getDtcInfoList() {
        return dtcInfoList;
    }

    public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
        this.dtcInfoList = dtcInfoList;
    }

    public List<ScanDataStreamInfo> getDataStreamInfoList() {
        return dataStreamInfoList;
    }

    public void setDataStreamInfoList(List<ScanDataStreamInfo> dataStreamInfoList) {
        this.dataStreamInfoList = dataStreamInfoList;
    }

    public DataInfo getEcuVersionInfo() {
        return ecuVersionInfo;
    }

    public void setEcuVersionInfo(DataInfo ecuVersionInfo) {
        this.ecuVersionInfo = ecuVersionInfo;
    }

    public List<DataInfo> getFreezeFrameDtcList() {
        return freezeFrameDtcList;
    }

    public void setFreezeFrameDtcList(List<DataInfo> freezeFrameDtcList) {
        this.freezeFrameDtcList = freezeFrameDtcList;
    }

    public ActivateInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, then the nested path, then the code
     * list.
     */
    protected ActivateInfo(Parcel in) {
        digest = in.readString();
        caption = in.readString();
        functionPath = in.readString();
        // The class loader of ActivateFunctionPath is passed so the Parcel can find that class's
        // CREATOR; a null written on the other side reads back as null.
        activateFunctionPath = in.readParcelable(ActivateFunctionPath.class.getClassLoader());
        // Pairs with writeTypedList: each element is rebuilt by DtcInfo.CREATOR, and a list
        // written as null reads back as null rather than empty.
        dtcInfoList = in.createTypedArrayList(DtcInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(digest);
        parcel.writeString(caption);
        parcel.writeString(functionPath);
        // writeParcelable records the class name before the object's own fields, which is why the
        // reading side needs a class loader.
        parcel.writeParcelable(activateFunctionPath, i);
        parcel.writeTypedList(dtcInfoList);
    }

    public static final Creator<ActivateInfo> CREATOR = new Creator<ActivateInfo>() {
        @Override
        public ActivateInfo createFromParcel(Parcel in) {
            return new ActivateInfo(in);
        }

        @Override
        public ActivateInfo[] newArray(int size) {
            return new ActivateInfo[size];
        }
    };
}
