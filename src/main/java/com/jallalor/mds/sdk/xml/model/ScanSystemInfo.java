/*
 * Describes one scanned vehicle system for a screen and can be written to and rebuilt from an
 * Android Parcel. When an ActivateInfo is attached, the getters for name, path, event state and
 * function path derive their value from it. Each such read overwrites the stored field, so a value
 * set directly is lost on the next read. writeToParcel and the private Parcel constructor must
 * handle the same fields in the same order, with booleans as single bytes.
 */
package com.jallalor.mds.sdk.xml.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.util.List;

public class ScanSystemInfo implements Parcelable{
    /**
     * Strings default to "", so a new instance has no null string fields until a setter or the
     * Parcel constructor stores one.
     */
    private String systemName = "";

    private String systemState = "";

    private String codedState = "";

    private String eventState = "";

    private String systemPath = "";

    private String vin = "";

    private boolean isFaultShowing = false;

    private String currentShow = "";

    /**
     * faultCode has no default and stays null until it is set or read from a Parcel.
     */
    private List<String> faultCode;

    /**
     * isCheck is the only flag that starts true; isFaultShowing and itemClicked start false.
     */
    private boolean isCheck = true;

    private ActivateFunctionPath activateFunctionPath ;
    private ActivateInfo activateInfo ;

    /**
     * item 是否被点击过
     */
    private boolean itemClicked ;


    public ScanSystemInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering or adding a field on only one
     * side shifts every later read and corrupts the object. A boolean comes back true for any
     * non-zero byte.
     */
    private ScanSystemInfo(Parcel in) {
        systemName = in.readString();
        systemState = in.readString();
        codedState = in.readString();
        eventState = in.readString();
        systemPath = in.readString();
        vin = in.readString();
        isFaultShowing = in.readByte() != 0;
        currentShow = in.readString();
        // Pairs with writeStringList in writeToParcel.
        faultCode = in.createStringArrayList();
        isCheck = in.readByte() != 0;
        // The class loaders of the concrete types are passed so the Parcel can build the nested
        // Parcelable objects.
        activateFunctionPath = in.readParcelable(ActivateFunctionPath.class.getClassLoader());
        activateInfo= in.readParcelable(ActivateInfo.class.getClassLoader());
        itemClicked = in.readByte() != 0;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean isFaultShowing() {
        return isFaultShowing;
    }

    public void setFaultShowing(boolean faultShowing) {
        isFaultShowing = faultShowing;
    }

    public String getCurrentShow() {
        return currentShow;
    }

    public void setCurrentShow(String currentShow) {
        this.currentShow = currentShow;
    }

    public List<String> getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(List<String> faultCode) {
        this.faultCode = faultCode;
    }

    /**
     * With activateInfo set, the path comes from its function path's action path and is stored
     * before it is returned. Without it, the last stored value is returned, "" by default.
     */
    public String getSystemPath() {

        if(activateInfo != null){
            setSystemPath(activateInfo.getActivateFunctionPath().getActionPath());
        }

        return systemPath;
    }

    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }

    public String getSystemName() {
        // The caption of activateInfo replaces any name set earlier.
        if(activateInfo != null){
            setSystemName(activateInfo.getCaption());
        }
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemState() {
        return systemState;
    }

    public void setSystemState(String systemState) {
        this.systemState = systemState;
    }

    public String getCodedState() {
        return codedState;
    }

    public void setCodedState(String codedState) {
        this.codedState = codedState;
    }

    /**
     * Derived from activateInfo's DTC list. A list with entries, for example two, gives "故障". A
     * null or empty list gives "正常". With no activateInfo, the stored eventState is returned
     * unchanged.
     */
    public String getEventState() {
        if(activateInfo != null){
            if(activateInfo.getDtcInfoList() != null && activateInfo.getDtcInfoList().size()>0){
                setEventState("故障");
            }else{
                setEventState("正常");
            }
        }
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ActivateFunctionPath getActivateFunctionPath() {
        // The reference is copied from activateInfo, so both objects share the same
        // ActivateFunctionPath.
        if(activateInfo != null){
            setActivateFunctionPath(activateInfo.getActivateFunctionPath());
        }
        return activateFunctionPath;
    }

    public void setActivateFunctionPath(ActivateFunctionPath activateFunctionPath) {
        this.activateFunctionPath = activateFunctionPath;
    }

    public ActivateInfo getActivateInfo() {
        return activateInfo;
    }

    public void setActivateInfo(ActivateInfo activateInfo) {
        this.activateInfo = activateInfo;
    }

    public boolean isItemClicked() {
        return itemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        this.itemClicked = itemClicked;
    }

    /**
     * Android looks up this CREATOR field to rebuild instances. It hands each Parcel to the
     * private constructor.
     */
    public static final Creator<ScanSystemInfo> CREATOR = new Creator<ScanSystemInfo>() {
        @Override
        public ScanSystemInfo createFromParcel(Parcel in) {
            return new ScanSystemInfo(in);
        }

        @Override
        public ScanSystemInfo[] newArray(int size) {
            return new ScanSystemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the raw fields, not the getter results. activateInfo is written as well, so the
        // deriving getters can compute their values again after the object is rebuilt.
        parcel.writeString(systemName);
        parcel.writeString(systemState);
        parcel.writeString(codedState);
        parcel.writeString(eventState);
        parcel.writeString(systemPath);
        parcel.writeString(vin);
        parcel.writeByte((byte) (isFaultShowing ? 1 : 0));
        parcel.writeString(currentShow);
        parcel.writeStringList(faultCode);
        parcel.writeByte((byte) (isCheck ? 1 : 0));
        // The flags from the caller are passed on to each nested Parcelable.
        parcel.writeParcelable(activateFunctionPath,i);
        parcel.writeParcelable(activateInfo,i);
        parcel.writeByte((byte) (itemClicked ? 1 : 0));
    }
}
