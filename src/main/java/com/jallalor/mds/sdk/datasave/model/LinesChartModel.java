/*
 * Holds axis settings for a line chart: X and Y ranges, X and Y minimum and maximum values, an X
 * scale, and names and units for the X axis and the left and right Y axes. Every field except the
 * scale has a plain getter and setter. Setters store values as given, and nothing checks that a
 * minimum stays below its maximum or matches a range.
 */
package com.jallalor.mds.sdk.datasave.model;

public class LinesChartModel {
    private int XRange;
    private int YRange;

    private int XValueMin;
    private int XValueMax;
    private int YValueMin;
    private int YValueMax;

    /**
     * There is no setter, so every instance reports a scale of 10.
     */
    private int X_scale = 10;

    /**
     * Name and unit strings start empty rather than null.
     */
    private String XName = "";
    private String YLeftName = "";
    private String YRightName = "";

    private String YLeftUnit = "";
    private String YRightUnit = "";

    /**
     * Defaults: both ranges are 0, and both axes run from 0 to 100.
     */
    public LinesChartModel() {
        XRange = 0;
        YRange = 0;

        XValueMin = 0;
        XValueMax = 100;

        YValueMin = 0;
        YValueMax = 100;
    }

    public String getYLeftUnit() {
        return YLeftUnit;
    }

    public void setYLeftUnit(String mYLeftUnit) {
        this.YLeftUnit = mYLeftUnit;
    }

    public String getYRightUnit() {
        return YRightUnit;
    }

    public void setYRightUnit(String mYRightUnit) {
        this.YRightUnit = mYRightUnit;
    }

    public int getXScale() {
        return X_scale;
    }

    public int getXRange() {
        return XRange;
    }

    public void setXRange(int x_Range) {
        this.XRange = x_Range;
    }

    public int getYRange() {
        return YRange;
    }

    public void setYRange(int y_Range) {
        this.YRange = y_Range;
    }


    public int getXValueMin() {
        return XValueMin;
    }

    public void setXValueMin(int value) {
        this.XValueMin = value;
    }

    public int getXValueMax() {
        return XValueMax;
    }

    public void setXValueMax(int value) {
        this.XValueMax = value;
    }

    public int getYValueMin() {
        return YValueMin;
    }

    public void setYValueMin(int value) {
        this.YValueMin = value;
    }

    public int getYValueMax() {
        return YValueMax;
    }

    public void setYValueMax(int value) {
        this.YValueMax = value;
    }


    public String getXName() {
        return XName;
    }

    public void setXName(String x_name) {
        this.XName = x_name;
    }

    public String getYLeftName() {
        return YLeftName;
    }

    public void setYLeftName(String y_name) {
        this.YLeftName = y_name;
    }

    public String getYRightName() {
        return YRightName;
    }

    public void setYRightName(String y_name) {
        this.YRightName = y_name;
    }

}
