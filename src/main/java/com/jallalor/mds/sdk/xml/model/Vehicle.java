/*
 * Basic data of one vehicle menu entry. getCaption prefers the StrTable text in the language named
 * by StrTableParse.strLanguage and falls back to the plain caption; the other fields are plain
 * storage, and special has only a setter.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.xml.parser.StrTableParse;

/**
 * 车型菜单的基本信息：名称、显示名、图标、程序路径、特殊类型
 */
public class Vehicle {
    private String name;
    /**
     * Starts empty so that, without a string table, getCaption returns an empty string rather than
     * null until setCaption is called.
     */
    private String caption = "";
    private StrTable captionStrTable;
    private String icon;
    private String path;
    private String special;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 有多语言表时按当前语言取，否则取原文
     */
    public String getCaption() {
        // The table counts only when its Chinese text is set; for en_US the English text is
        // returned even when it is null, so a table with Chinese set and English null gives null,
        // not the caption.
        if (captionStrTable != null && captionStrTable.getStrChinese() != null) {
            if ("en_US".equals(StrTableParse.strLanguage)) {
                return captionStrTable.getStrEnglish();
            }
            return captionStrTable.getStrChinese();
        }
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public StrTable getCaptionStrTable() {
        return captionStrTable;
    }

    public void setCaptionStrTable(StrTable captionStrTable) {
        this.captionStrTable = captionStrTable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setspecial(String special) {
        this.special = special;
    }
}
