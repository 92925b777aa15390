/*
 * Holds the account, vehicle and device details of a logged-in user as text, together with an
 * access token. Several fields come in pairs whose names differ only in case, such as Telephone
 * and telephone or CHASSISNO and chassisno; Java treats each pair as two separate fields, and each
 * accessor reads or writes exactly one of them.
 */
package com.jallalor.cly.sdk.bean;

public class LoginInfo extends BaseBean{

    private String Name;
    private String LicensePlateNum;
    private String Telephone;
    private String Device;
    private String Gender;
    private String AddTime;
    /**
     * addTime is a separate field from AddTime; getAddTime and setAddTime touch only AddTime.
     */
    private String addTime;
    private String SN;
    private String mCarModelId;
    private String CarModel;
    private String Vehicle;
    private String RegisrationNum;
    private String CHASSISNO;
    private String ENGINENO;
    /**
     * chassisno and engineno have their own accessors, getChassisno and getEngineno, independent
     * of getCHASSISNO and getENGINENO; setting one spelling leaves the other unchanged.
     */
    private String chassisno;
    private String engineno;
    private String is_setPass;
    private String regisrationNum;
    private String carModel;
    private String telephone;
    private String vehicle;
    private String accesstoken;

    public String getName() {
        return Name;
    }

    /**
     * Setters such as this assign without this. because the lower-case parameter name differs from
     * the capitalized field; in setTelephone, for example, the value goes to Telephone, not to the
     * lower-case telephone field.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getLicensePlateNum() {
        return LicensePlateNum;
    }

    public void setLicensePlateNum(String licensePlateNum) {
        LicensePlateNum = licensePlateNum;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    /**
     * The accessor name drops the m prefix but reads and writes mCarModelId.
     */
    public String getCarModelId() {
        return mCarModelId;
    }

    public void setCarModelId(String carModelId) {
        mCarModelId = carModelId;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getRegisrationNum() {
        return RegisrationNum;
    }

    public void setRegisrationNum(String regisrationNum) {
        RegisrationNum = regisrationNum;
    }

    public String getCHASSISNO() {
        return CHASSISNO;
    }

    public void setCHASSISNO(String CHASSISNO) {
        this.CHASSISNO = CHASSISNO;
    }

    public String getENGINENO() {
        return ENGINENO;
    }

    public void setENGINENO(String ENGINENO) {
        this.ENGINENO = ENGINENO;
    }

    public String getChassisno() {
        return chassisno;
    }

    public void setChassisno(String chassisno) {
        this.chassisno = chassisno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getIs_setPass() {
        return is_setPass;
    }

    public void setIs_setPass(String is_setPass) {
        this.is_setPass = is_setPass;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    /**
     * The token is kept as a plain string with no expiry or format check here.
     */
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }
}
