/*
 * Pairs a model code with a model name for the caption table, plus country, brand, VDS, scope, the
 * VIN entered during a scan and a not-found flag. Only modelNum and modelName carry @Column
 * annotations.
 */
package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 品牌车型
 */
@Table(name = "caption")
public class ModelCaptionInfo {
    public static final String COLUMN_MODEL_NUM = "modelNum";

    @Column(name = COLUMN_MODEL_NUM)
    private String modelNum;

    @Column(name = "modelName")
    private String modelName;

    private String country;

    private String brand;

    private String vds;

    private String scope;
    /**
     * False until setNotFound(true) is called.
     */
    private boolean isNotFound;

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isNotFound() {
        return isNotFound;
    }

    public void setNotFound(boolean notFound) {
        isNotFound = notFound;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    //记录扫描时输入的VIN码
    private String vin;


    /**
     * Applies the same digits-only test as ActivateFunctionPath but returns "0" instead of null:
     * "456" gives "456", while null, "" and "45B" all give "0".
     */
    public String getScanResultModelNum() {
        if (modelNum != null && modelNum.matches("[0-9]+")) {
            return modelNum;
        }
        return "0";
    }


}
