/*
 * Groups fault-code explanations by system: VALUE holds one VALUEBean per system, and each
 * VALUEBean pairs a system name with its own list of FaultcodeTranslation entries.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class FalutCodeAnalysis extends BaseBean{

    private List<VALUEBean> VALUE;

    public List<VALUEBean> getVALUE() {
        return VALUE;
    }

    public void setVALUE(List<VALUEBean> VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Static nested so it can be created without an outer instance; its list, like VALUE, is
     * stored and returned by reference.
     */
    public static class VALUEBean {
        /**
         * SYSTEM : 系统名称
         * TRANSLATION : [{"CHECKCODE ":"故障码参考值","TEXT ":"故障码介绍","FAULTCODE":"故障码"}]
         */

        private String SYSTEM;
        private List<FaultcodeTranslation> TRANSLATION;

        public String getSYSTEM() {
            return SYSTEM;
        }

        public void setSYSTEM(String SYSTEM) {
            this.SYSTEM = SYSTEM;
        }

        public List<FaultcodeTranslation> getTRANSLATION() {
            return TRANSLATION;
        }

        public void setTRANSLATION(List<FaultcodeTranslation> TRANSLATION) {
            this.TRANSLATION = TRANSLATION;
        }
    }
}
