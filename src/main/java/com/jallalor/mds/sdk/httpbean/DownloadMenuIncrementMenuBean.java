/*
 * Read-only entry giving a menu file's path together with its menu XML text and string table text,
 * carried inline.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 增量更新的一个菜单文件
 */
public class DownloadMenuIncrementMenuBean {
    private String filepath;
    private String menuxmlcontent;
    private String strtablecontent;

    public String getFilepath() {
        return filepath;
    }

    public String getMenuxmlcontent() {
        return menuxmlcontent;
    }

    public String getStrtablecontent() {
        return strtablecontent;
    }
}
