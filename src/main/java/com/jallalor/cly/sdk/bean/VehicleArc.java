/*
 * Holds one vehicle's record as five plain strings: plate number, engine number, chassis number,
 * model info and an SN value. Each field is private and is read or written only through its own
 * getter and setter, with no check or conversion, so an unset field reads null.
 */
package com.jallalor.cly.sdk.bean;

public class VehicleArc extends BaseBean {
    /**
     * 车牌号
     */
    private String LICENSEPLATENO;
    /**
     * 发动机号
     */
    private String ENGINENO;
    /**
     * 车架号(底盘号)
     */
    private String CHASSISNO;
    /**
     * 车信息
     */
    private String MODELS;

    /**
     * 车辆档案
     */
    private String SN;

    /**
     * With JavaBeans introspection, the first two characters of each all-caps accessor name stay
     * upper case, so getLICENSEPLATENO maps to the property name LICENSEPLATENO, not
     * lICENSEPLATENO.
     */
    public String getLICENSEPLATENO() {
        return LICENSEPLATENO;
    }

    public void setLICENSEPLATENO(String LICENSEPLATENO) {
        this.LICENSEPLATENO = LICENSEPLATENO;
    }

    public String getENGINENO() {
        return ENGINENO;
    }

    public void setENGINENO(String ENGINENO) {
        this.ENGINENO = ENGINENO;
    }

    public String getCHASSISNO() {
        return CHASSISNO;
    }

    public void setCHASSISNO(String CHASSISNO) {
        this.CHASSISNO = CHASSISNO;
    }

    public String getMODELS() {
        return MODELS;
    }

    public void setMODELS(String MODELS) {
        this.MODELS = MODELS;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

}
