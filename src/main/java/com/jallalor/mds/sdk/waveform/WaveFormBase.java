/*
 * Drawing state of one waveform: id and title, the origin and size of its plot area, the scale and
 * unit label of each axis, the current and previous x values, and the plotted points. Only the two
 * x values have setters; everything else is read-only here, and points are changed through the
 * list that getDataList returns.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条数据流波形：所属数据流、坐标区位置和大小、刻度、已画的数据点
 */
public class WaveFormBase {
    private String id;
    private String title;
    private int x_startpos;
    private int y_startpos;
    private int width;
    private int height;
    private float x_pervalue;
    private float y_pervalue;
    /**
     * Units start as empty strings and have no setters, so getX_unit and getY_unit never return
     * null.
     */
    private String x_unit = "";
    private String y_unit = "";
    private int x_nowValue;
    private int x_oldValue;
    /**
     * Final and created once, so every caller of getDataList works on this same list when adding
     * or clearing points.
     */
    private final List<Float> dataList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getX_startpos() {
        return x_startpos;
    }

    public int getY_startpos() {
        return y_startpos;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getX_pervalue() {
        return x_pervalue;
    }

    public float getY_pervalue() {
        return y_pervalue;
    }

    public String getX_unit() {
        return x_unit;
    }

    public String getY_unit() {
        return y_unit;
    }

    public int getX_nowValue() {
        return x_nowValue;
    }

    public void setX_nowValue(int x_nowValue) {
        this.x_nowValue = x_nowValue;
    }

    public int getX_oldValue() {
        return x_oldValue;
    }

    public void setX_oldValue(int x_oldValue) {
        this.x_oldValue = x_oldValue;
    }

    public List<Float> getDataList() {
        return dataList;
    }
}
