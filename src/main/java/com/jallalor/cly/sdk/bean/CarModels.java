/*
 * Carries a list of car models on top of BaseBean, each a nested MODELSBean pairing a MODEL string
 * with a MODELID. It also holds an int COUNT that is stored as set rather than derived from the
 * list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarModels extends BaseBean {
    private int COUNT;
    private List<MODELSBean> MODELS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<MODELSBean> getMODELS() {
        return MODELS;
    }

    public void setMODELS(List<MODELSBean> MODELS) {
        this.MODELS = MODELS;
    }

    /**
     * Static nested holder, so entries can be created on their own; MODELID and MODEL are
     * independent strings with no check that either is set.
     */
    public static class MODELSBean {
        private String MODEL;
        private String MODELID;

        public String getMODELID() {
            return MODELID;
        }

        public void setMODELID(String MODELID) {
            this.MODELID = MODELID;
        }

        public String getMODEL() {
            return MODEL;
        }

        public void setMODEL(String MODEL) {
            this.MODEL = MODEL;
        }
    }
}
