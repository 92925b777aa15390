/*
 * Pairs a car model name with its model ID, both as strings, and is the element type of the MODELS
 * list in Models.
 */
package com.jallalor.cly.sdk.bean;

public class Model extends BaseBean{
    /**
     * MODEL : 汽车型号
     * MODELID : 汽车ID
     */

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
