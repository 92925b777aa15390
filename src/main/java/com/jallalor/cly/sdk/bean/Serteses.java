/*
 * Holds a list of Sertes entries and a COUNT kept as a string. The two are set independently, so
 * COUNT need not match the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * <pre>
 *  车系
 * </pre>
 */

public class Serteses extends BaseBean{
    private  String COUNT;
    private List<Sertes> SERIESES;

    public List<Sertes> getSERIESES() {
        return SERIESES;
    }

    public void setSERIESES(List<Sertes> SERIESES) {
        this.SERIESES = SERIESES;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
