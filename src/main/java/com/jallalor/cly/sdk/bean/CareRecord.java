/*
 * One maintenance record holding the list of programs done in it; the list has no setter.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养记录
 */
public class CareRecord implements Serializable {
    private List<Program> program;

    public List<Program> getProgram() {
        return program;
    }
}
