/*
 * Read-only update check response: result code, version, download path, description and size, none
 * with setters.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 检查应用更新的响应
 */
public class CheckApkUpdateBean {
    private String resultcode;
    private String version;
    private String path;
    private String description;
    /**
     * An int, so sizes above 2147483647 cannot be held.
     */
    private int size;

    public String getResultcode() {
        return resultcode;
    }

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getDescription() {
        return description;
    }

    public int getSize() {
        return size;
    }
}
