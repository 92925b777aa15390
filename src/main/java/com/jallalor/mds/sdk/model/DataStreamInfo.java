/*
 * Describes one data stream item: id, caption, unit, value limits, value text, group, display
 * position and a selection flag. Most string getters turn null into an empty string, so callers
 * can concatenate the results without null checks.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;

public class DataStreamInfo implements Serializable {

    private String strID;
    private String strCaption;

    private String strUnit;// 单位
    private String strMinValue;// 数据流最小值
    private String strMaxValue;// 数据流最大值
    private String strValue;// 数据流详细信息
    private String strGroup;// 数据所属组别
    private int intGroupNum = 0;// 数据流组别序号
    private int intShowNum = 0;// 数据流显示位置识别
    /**
     * showNum is a string kept apart from intShowNum; setting one never updates the other.
     */
    private String showNum;
    /**
     * valueRange is stored on its own and is never derived from strMinValue or strMaxValue.
     */
    private String valueRange; // 数据流最大最小值

    private boolean isSelected = false;

    /**
     * Like the other string getters here, except getShowNum and getValueRange, this returns ""
     * when the field was never set or was set to null.
     */
    public String getStrID() {
        return strID == null ? "" : strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return strCaption == null ? "" : strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrUnit() {
        return strUnit == null ? "" : strUnit;
    }

    public void setStrUnit(String strUnit) {
        this.strUnit = strUnit;
    }

    public String getStrMinValue() {
        return strMinValue == null ? "" : strMinValue;
    }

    public void setStrMinValue(String strMinValue) {
        this.strMinValue = strMinValue;
    }

    public String getStrMaxValue() {
        return strMaxValue == null ? "" : strMaxValue;
    }

    public void setStrMaxValue(String strMaxValue) {
        this.strMaxValue = strMaxValue;
    }

    public String getStrValue() {
        return strValue == null ? "" : strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrGroup() {
        return strGroup == null ? "" : strGroup;
    }

    public void setStrGroup(String strGroup) {
        this.strGroup = strGroup;
    }

    /**
     * The group number goes through setIntGroup and getIntGroup although the field is intGroupNum;
     * it defaults to 0.
     */
    public void setIntGroup(int intGroup) {
        this.intGroupNum = intGroup;
    }

    public int getIntGroup() {
        return this.intGroupNum;
    }

    public int getIntShowNum() {
        return intShowNum;
    }

    public void setIntShowNum(int intShowNum) {
        this.intShowNum = intShowNum;
    }

    public void setShowNum(String strNum) {
        this.showNum = strNum;
    }

    /**
     * Unlike most getters here, this returns null when no number was set.
     */
    public String getShowNum() {
        return showNum;
    }

    /**
     * Likewise returns null if no range was set.
     */
    public String getValueRange() {
        return valueRange;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
