/*
 * Holds the vehicle and device details attached to a diagnostic log: vehicle id, VCI serial,
 * country, brand, vehicle, VIN and diagnosis path. Each field starts as an empty string, setters
 * store whatever they are given (null included), and getters return "" in place of null.
 * AbsDiagManager fills these through its setters and clears them only for manual feedback opened
 * from the "set" entry.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagLogVehicleInfo {
    private String vehicleid = "";
    private String VciSn = "";
    private String Country = "";
    private String Brand = "";
    private String Vehicle = "";
    private String VIN = "";
    /**
     * 车辆诊断方式
     */
    private String DiagOperaPath = "";


    public String getVehicle() {
        return Vehicle == null ? "" : Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getDiagOperaPath() {
        return DiagOperaPath == null ? "" : DiagOperaPath;
    }

    public void setDiagOperaPath(String diagOperaPath) {
        DiagOperaPath = diagOperaPath;
    }

    public String getCountry() {
        return Country == null ? "" : Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getBrand() {
        return Brand == null ? "" : Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVehicleid() {
        return vehicleid == null ? "" : vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    /**
     * The getter is spelled getVciSN, while the setter is setVciSn.
     */
    public String getVciSN() {
        return VciSn == null ? "" : VciSn;
    }

    public void setVciSn(String SN) {
        this.VciSn = SN;
    }

    public String getVIN() {
        return VIN == null ? "" : VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    /**
     * All seven fields go back to "", matching their initial values.
     */
    public void clear() {
        this.vehicleid = "";
        this.VciSn = "";
        this.Country = "";
        this.Brand = "";
        this.Vehicle = "";
        this.VIN = "";
        this.DiagOperaPath = "";
    }
}
