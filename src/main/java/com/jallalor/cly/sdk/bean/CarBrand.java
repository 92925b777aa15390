/*
 * Carries a list of Brand entries and a COUNT held as a String, on top of BaseBean. The count is
 * stored as given and is not derived from the list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarBrand extends BaseBean{

    private String COUNT;
    private List<Brand> BRANDS;

    public List<Brand> getBRANDS() {
        return BRANDS;
    }

    public void setBRANDS(List<Brand> BRANDS) {
        this.BRANDS = BRANDS;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
