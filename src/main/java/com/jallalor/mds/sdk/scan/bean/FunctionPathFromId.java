/*
 * Two read-only strings with no setters, so only reflective parsing can fill them.
 */
package com.jallalor.mds.sdk.scan.bean;

/**
 * 激活路径库中按编号查到的系统与其程序路径
 */
public class FunctionPathFromId {
    private String systemName;
    private String vciPath;

    public String getSystemName() {
        return systemName;
    }

    public String getVciPath() {
        return vciPath;
    }
}
