/*
 * Serializable fault entry that can nest: listFalutCode and data hold more instances, so one
 * object can carry a system together with its fault codes or wrap a list. Pairs of fields differ
 * only in letter case. Each has its own getter and setter, and setting one does not fill the
 * other, so read the spelling your source fills in.
 */
package com.jallalor.bid.model;

import java.io.Serializable;
import java.util.List;

public class FalutSystemModel implements Serializable {
    private String falutSystem;//故障系统
    private String falutCodeDescribe;//故障码描述
    /**
     * Independent of falutCodeDescribe above. There is no fallback between the two.
     */
    private String falutcodedescribe;//故障码描述
    private String falutcode;
    private String falutsystem;
    /**
     * Nested instances of this class, so a tree of any depth is possible.
     */
    private List<FalutSystemModel> listFalutCode;
    private List<FalutSystemModel> data;

    public String getFalutsystem() {
        return falutsystem;
    }

    public void setFalutsystem(String falutsystem) {
        this.falutsystem = falutsystem;
    }

    public String getFalutcode() {
        return falutcode;
    }

    public void setFalutcode(String falutcode) {
        this.falutcode = falutcode;
    }

    public String getFalutcodedescribe() {
        return falutcodedescribe;
    }

    public void setFalutcodedescribe(String falutcodedescribe) {
        this.falutcodedescribe = falutcodedescribe;
    }

    public String getFalutSystem() {
        return falutSystem;
    }

    public void setFalutSystem(String falutSystem) {
        this.falutSystem = falutSystem;
    }

    public String getFalutCodeDescribe() {
        return falutCodeDescribe;
    }

    public void setFalutCodeDescribe(String falutCodeDescribe) {
        this.falutCodeDescribe = falutCodeDescribe;
    }

    public List<FalutSystemModel> getListFalutCode() {
        return listFalutCode;
    }

    public void setListFalutCode(List<FalutSystemModel> listFalutCode) {
        this.listFalutCode = listFalutCode;
    }

    public List<FalutSystemModel> getData() {
        return data;
    }

    public void setData(List<FalutSystemModel> data) {
        this.data = data;
    }
}
