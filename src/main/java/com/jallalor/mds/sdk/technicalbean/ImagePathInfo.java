/*
 * Write-only pair of strings, a flag and a local path; it has setters but no getters.
 */
package com.jallalor.mds.sdk.technicalbean;

/**
 * 下载的技师风采图片：标记和本地路径
 */
public class ImagePathInfo {
    private String flag;
    private String path;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
