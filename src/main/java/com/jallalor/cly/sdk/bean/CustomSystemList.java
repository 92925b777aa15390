/*
 * Lists the systems available for a custom check as nested SystemInfo entries, plus an int COUNT,
 * on top of BaseBean. COUNT is stored as set and may differ from the list size.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CustomSystemList extends BaseBean {

    private int COUNT;
    private List<SystemInfo> SYSTEM;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SystemInfo> getSYSTEM() {
        return SYSTEM;
    }

    public void setSYSTEM(List<SystemInfo> SYSTEM) {
        this.SYSTEM = SYSTEM;
    }

    /**
     * Static nested holder pairing a SYSTEMID with a NAME; neither is checked for null.
     */
    public static class SystemInfo {

        private String SYSTEMID;
        private String NAME;

        public String getSYSTEMID() {
            return SYSTEMID;
        }

        public void setSYSTEMID(String SYSTEMID) {
            this.SYSTEMID = SYSTEMID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
