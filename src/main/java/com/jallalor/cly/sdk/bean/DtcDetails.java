/*
 * Holds the fault-code details for one system: a system name, a time as text, and the list of
 * FaultcodeTranslation entries. All three are stored as given, with no parsing or checks.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 故障码详情
 */

public class DtcDetails extends BaseBean{

    /**
     * SYSTEM_NAME
     * TIME
     * VALUE : [{"CHECKCODE ":"故障码参考值","TEXT ":"故障码介绍","FAULTCODE ":"故障码"}]
     */

    private String SYSTEM_NAME;
    private String TIME;
    /**
     * Each element describes one fault code; the list is returned and stored by reference and is
     * null until set.
     */
    private List<FaultcodeTranslation> VALUE;

    public List<FaultcodeTranslation> getVALUE() {
        return VALUE;
    }

    public void setVALUE(List<FaultcodeTranslation> VALUE) {
        this.VALUE = VALUE;
    }

    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    public void setSYSTEM_NAME(String SYSTEM_NAME) {
        this.SYSTEM_NAME = SYSTEM_NAME;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    /**
     * DataBean repeats the outer class's three fields as a separate nested type; nothing here
     * converts between it and DtcDetails.
     */
    public static class DataBean {
        private String SYSTEM_NAME;
        private String TIME;
        private List<FaultcodeTranslation> VALUE;

        public List<FaultcodeTranslation> getVALUE() {
            return VALUE;
        }

        public void setVALUE(List<FaultcodeTranslation> VALUE) {
            this.VALUE = VALUE;
        }

        public String getSYSTEM_NAME() {
            return SYSTEM_NAME;
        }

        public void setSYSTEM_NAME(String SYSTEM_NAME) {
            this.SYSTEM_NAME = SYSTEM_NAME;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }
    }
}
