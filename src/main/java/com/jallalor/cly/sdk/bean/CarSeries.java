/*
 * Carries a list of nested SERIESESBean entries and an int COUNT, on top of BaseBean. COUNT is
 * stored as set, not taken from the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarSeries extends BaseBean {

    private int COUNT;
    private List<SERIESESBean> SERIESES;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SERIESESBean> getSERIESES() {
        return SERIESES;
    }

    public void setSERIESES(List<SERIESESBean> SERIESES) {
        this.SERIESES = SERIESES;
    }

    /**
     * Static nested holder for one SERIES string, buildable without an outer CarSeries.
     */
    public static class SERIESESBean {

        private String SERIES;

        public String getSERIES() {
            return SERIES;
        }

        public void setSERIES(String SERIES) {
            this.SERIES = SERIES;
        }
    }
}
