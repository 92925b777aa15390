/*
 * Holds the file name of one included file, stored exactly as given.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * INCLUDE.xml 中的一个包含文件
 */
public class IncludeBean {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
