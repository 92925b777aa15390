/*
 * Holds one selectable language entry: a numeric id, a name, a type string and a selected flag
 * that starts false.
 */
package com.jallalor.mds.sdk.model;

public class LanguageInfo {

    private int lanuageId;
    private String lanuageName;
    private String lanuageType;

    /**
     * true:选中 false:未选中
     */
    private boolean LanuageFlag = false;

    public int getLanuageId() {
        return lanuageId;
    }

    public void setLanuageId(int lanuageId) {
        this.lanuageId = lanuageId;
    }

    public String getLanuageName() {
        return lanuageName;
    }

    public void setLanuageName(String lanuageName) {
        this.lanuageName = lanuageName;
    }

    public String getLanuageType() {
        return lanuageType;
    }

    public void setLanuageType(String lanuageType) {
        this.lanuageType = lanuageType;
    }

    public boolean isLanuageFlag() {
        return LanuageFlag;
    }

    /**
     * The flag field's name starts with a capital L, so the parameter does not shadow it and no
     * this prefix is needed.
     */
    public void setLanuageFlag(boolean lanuageFlag) {
        LanuageFlag = lanuageFlag;
    }
}
