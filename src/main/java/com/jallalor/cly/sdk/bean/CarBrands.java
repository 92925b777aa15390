/*
 * Carries brand names as a list of nested BRANDSBean objects plus an int COUNT, on top of
 * BaseBean. COUNT is stored as set and not computed from the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarBrands extends BaseBean {
    private int COUNT;
    private List<BRANDSBean> BRANDS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<BRANDSBean> getBRANDS() {
        return BRANDS;
    }

    public void setBRANDS(List<BRANDSBean> BRANDS) {
        this.BRANDS = BRANDS;
    }

    /**
     * Static nested holder for one brand name, so entries can be built without a CarBrands
     * instance.
     */
    public static class BRANDSBean {
        private String BRAND;

        public String getBRAND() {
            return BRAND;
        }

        public void setBRAND(String BRAND) {
            this.BRAND = BRAND;
        }
    }
}
