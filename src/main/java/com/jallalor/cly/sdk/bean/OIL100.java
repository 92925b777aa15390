/*
 * Holds one dated per-100-km fuel figure and is the element type of the DATA list in OIL100KM.
 * Both values stay strings, unlike the double OIL100KM field in Monitor.
 */
package com.jallalor.cly.sdk.bean;

public class OIL100 {
    private String DATE;
    private String OIL100KM;

    public String getOIL100KM() {
        return OIL100KM;
    }

    public void setOIL100KM(String OIL100KM) {
        this.OIL100KM = OIL100KM;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }
}
