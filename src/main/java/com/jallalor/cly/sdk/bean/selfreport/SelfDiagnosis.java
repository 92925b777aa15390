/*
 * Holds one self-diagnosis summary with plain getters and setters and no logic. It stores normal
 * and error counts, the system count, a fault level with its description, a uuid, brand, time and
 * a payment flag. Number fields stay 0 and strings stay null until set, and no value is checked or
 * derived here. It is Serializable in addition to extending BaseBean.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

public class SelfDiagnosis extends BaseBean implements Serializable{

    private int normalCount;
    private int faultLevel;
    private String levelDescription;
    private String uuid;
    private String brand;
    private int systemCount;
    private int errorCount;
    /**
     * A boxed Boolean, so it is null when never set; code that unboxes getPayment() into a boolean
     * will throw NullPointerException in that case.
     */
    private Boolean payment;
    private String time;

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public Boolean getPayment() {
        return payment;
    }

    public void setPayment(Boolean payment) {
        this.payment = payment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
