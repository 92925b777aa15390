/*
 * One program file entry from VCICfg: id, name, path, type and section, all strings. The class has
 * setters only, so nothing here reads the values back.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * VCICfg 中的程序文件（app_demo_bin）
 */
public class AppDemoBin {
    private String id;
    private String appDemoBinName;
    private String appDemoBinPath;
    private String type;
    private String section;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppDemoBinName(String appDemoBinName) {
        this.appDemoBinName = appDemoBinName;
    }

    public void setAppDemoBinPath(String appDemoBinPath) {
        this.appDemoBinPath = appDemoBinPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
