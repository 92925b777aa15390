/*
 * One maintenance item with an id, a name and a conflict key. Only id can be set here; program and
 * conflict have no setters.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

/**
 * 保养项目，conflict 相同的项目不能同时选择
 */
public class Program implements Serializable {
    private String id;
    private String program;
    private String conflict;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgram() {
        return program;
    }

    public String getConflict() {
        return conflict;
    }
}
