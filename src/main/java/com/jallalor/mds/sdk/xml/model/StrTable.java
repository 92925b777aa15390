/*
 * One entry of the language string table: an ID with its Chinese and English text, the ID having
 * only a setter. Vehicle.getCaption chooses between the two texts.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 多语言字符串表的一项：ID、中文、英文
 */
public class StrTable {
    private String id;
    private String strChinese;
    private String strEnglish;

    public void setId(String id) {
        this.id = id;
    }

    public String getStrChinese() {
        return strChinese;
    }

    public void setStrChinese(String strChinese) {
        this.strChinese = strChinese;
    }

    public String getStrEnglish() {
        return strEnglish;
    }

    public void setStrEnglish(String strEnglish) {
        this.strEnglish = strEnglish;
    }
}
