/*
 * Scales chart sizes that were designed for a 2.0-density screen. Each getter multiplies a base
 * number by density / 2, taken either from a literal here or from a SurfviceUtils field. The one
 * exception is the line count, which stays fixed.
 */
package com.jallalor.bid.share;

import android.content.Context;

import com.jallalor.bid.utils.SurfviceUtils;

/**
 * 图表中文字、线条的尺寸，按屏幕密度换算成像素（以 2.0 倍密度为设计基准）
 */
public class Density {

    private final float scale;

    public Density(Context context) {
        // For example, density 3.0 gives a scale of 1.5, so getYsize returns 22 × 1.5 = 33.
        scale = context.getResources().getDisplayMetrics().density / 2f;
    }

    /**
     * 纵坐标文字大小
     */
    public float getYsize() {
        return 22 * scale;
    }

    /**
     * 横线条数（含 0 刻度线）
     */
    public int getHorizontalLineCount() {
        // A fixed count that is not scaled with density.
        return 6;
    }

    /**
     * 单位文字的横坐标
     */
    public float getxUnitleft() {
        return SurfviceUtils.xUnitleft * scale;
    }

    /**
     * 单位文字的纵坐标
     */
    public float getyUnitleft() {
        return SurfviceUtils.yUnitleft * scale;
    }

    /**
     * 数据线宽度
     */
    public float getContentLineThick() {
        return 4 * scale;
    }

    /**
     * 时间文字大小
     */
    public float getTimetextsize() {
        return SurfviceUtils.timetextsize * scale;
    }

    /**
     * 最大值竖线宽度
     */
    public float getRedLineThick() {
        return 2 * scale;
    }

    /**
     * 数值文字框宽度
     */
    public float getContent_right() {
        return SurfviceUtils.content_right * scale;
    }
}
