/*
 * Mutable holder for the report header's brand, which stays null until setBrand runs.
 */
package com.jallalor.mds.sdk.datasave.model;

/**
 * 诊断报告的抬头信息
 */
public class DiagnosisHeaderBean {
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
