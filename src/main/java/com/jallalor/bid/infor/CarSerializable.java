/*
 * Serializable bean holding the brand, series, model and model code picked while choosing a car.
 * Every field starts null and is filled one at a time through its own setter, and nothing here
 * checks that the fields agree with each other.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

/**
 * 选车过程中已选的品牌、车系、车型
 */
public class CarSerializable implements Serializable {

    private String carBrand;
    private String carLine;
    private String carModel;
    /**
     * Stored apart from the carModel display name; nothing here keeps the two in step.
     */
    private String carModelCode;

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarLine() {
        return carLine;
    }

    public void setCarLine(String carLine) {
        this.carLine = carLine;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarModelCode() {
        return carModelCode;
    }

    public void setCarModelCode(String carModelCode) {
        this.carModelCode = carModelCode;
    }
}
