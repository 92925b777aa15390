/*
 * Holds one dated entry of mileage and fuel cost, all three as text; unlike Model and Models, it
 * does not extend BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Mile {

    /**
     * DATE : 日期
     * KM : 里程
     * OIL : 油费
     */

    private String DATE;
    private String KM;
    private String OIL;

    public String getOIL() {
        return OIL;
    }

    public void setOIL(String OIL) {
        this.OIL = OIL;
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String KM) {
        this.KM = KM;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }
}
