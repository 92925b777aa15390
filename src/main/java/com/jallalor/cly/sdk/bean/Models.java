/*
 * Holds a list of Model entries and a count as text; COUNT is stored as given and is not compared
 * with the list size here.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Models extends BaseBean{
    /**
     * MODELS : [{"MODEL":"汽车型号","MODELID":"汽车ID"}]
     * COUNT : 数量
     */

    private String COUNT;
    private List<Model> MODELS;

    public List<Model> getMODELS() {
        return MODELS;
    }

    public void setMODELS(List<Model> MODELS) {
        this.MODELS = MODELS;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
