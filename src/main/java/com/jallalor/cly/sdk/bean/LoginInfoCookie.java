/*
 * Plain holder of locally kept login state: a flag, user name, password and phone, then SN, car
 * model id and name, vehicle and regisrationNum. It is not Serializable and has no logic; every
 * field has a getter and a setter.
 */
package com.jallalor.cly.sdk.bean;

/**
 * 本地保存的登录信息
 */
public class LoginInfoCookie {
    /**
     * Defaults to false until setLogin(true) is called.
     */
    private boolean login;
    private String user;
    /**
     * Stored as an ordinary String field; this class does not alter it.
     */
    private String pwd;
    private String telephone;
    /**
     * SN keeps its upper-case name, so its accessors are getSN and setSN.
     */
    private String SN;
    private String carModelId;
    private String carModel;
    private String vehicle;
    /**
     * Accessors use the same spelling, so any rename must change field, getter and setter
     * together.
     */
    private String regisrationNum;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getRegisrationNum() {
        return regisrationNum;
    }

    public void setRegisrationNum(String regisrationNum) {
        this.regisrationNum = regisrationNum;
    }
}
