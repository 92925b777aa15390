/*
 * Read-only line item; getMaterialPrices and getWorkPrice return material_price and work_price as
 * doubles, so sums of them can carry binary rounding error.
 */
package com.jallalor.bid.model;

import java.io.Serializable;

/**
 * 报价中的一个维修项目：项目名称、材料费、工时费（元）
 */
public class MainProject implements Serializable {

    private String name;
    private double material_price;
    private double work_price;

    public String getName() {
        return name;
    }

    public double getMaterialPrices() {
        return material_price;
    }

    public double getWorkPrice() {
        return work_price;
    }
}
