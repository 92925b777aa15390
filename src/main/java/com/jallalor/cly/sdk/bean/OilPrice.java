/*
 * Holds a list of fuel prices, each a PRICESBean that pairs a time string with a double price,
 * together with a COUNT.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class OilPrice extends BaseBean {

    /**
     * COUNT is set separately from PRICES, so it need not equal the list size.
     */
    private int COUNT;
    private List<PRICESBean> PRICES;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<PRICESBean> getPRICES() {
        return PRICES;
    }

    public void setPRICES(List<PRICESBean> PRICES) {
        this.PRICES = PRICES;
    }

    /**
     * Static nested class, so entries can be built without an OilPrice instance.
     */
    public static class PRICESBean {

        private String TIME;
        private double PRICE;

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }
    }
}
