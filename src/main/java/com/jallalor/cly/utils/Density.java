/*
 * Derives pixel sizes for a line chart and a timeline from the default display, which the
 * constructor looks up once through the WindowManager. Most values are fixed fractions of the
 * display width, with integer division, and the line thicknesses switch when the width passes 500.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class Density {
    public DisplayMetrics metrics;
    public WindowManager manager;
    public Display display;
    private Context context;

    @SuppressWarnings("deprecation")
    public Density(Context context) {
        this.context = context;
        metrics = new DisplayMetrics();
        manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();

    }

    public int getYsize() {
        return display.getWidth() / 30;
    }

    /**
     * 内容的右边距 content_right
     */
    public int getContent_right() {
        // Divides before multiplying by six. For example, a width of 1080 gives 30 and then 180.
        int i = display.getWidth() / 35;
        return 2 * 3 * i;
    }

    /**
     * 时间字体的大小 timetextsize
     */
    public int getTimetextsize() {
        return display.getWidth() / 35;
    }

    /**
     * 内容日期的宽和高 content_dateheight
     */
    public int getContent_dateheight() {
        // For example, a width of 1080 gives 54.
        return display.getWidth() / 20;
    }

    /**
     * 内容时间的宽和高 content_timeheight
     */
    public int getContent_timeheight() {
        return display.getWidth() / 40;
    }

    /**
     * 折线图左上角的x偏移量
     */
    public int getxUnitleft() {
        int i = display.getWidth() / 25;
        return 100;
    }

    /**
     * 折线图左上角的y偏移量
     */
    public int getyUnitleft() {
        int i = display.getHeight() / 35;
        return 35;
    }

    /**
     * 折线图上的红色线的宽度
     */
    public int getRedLineThick() {
        // Widths strictly above 500 get 2 and a width of 500 or less gets 1.
        if (display.getWidth() > 500) {
            return 2;

        } else {
            return 1;
        }

    }

    /**
     * 折线图上的内容线的宽度
     */
    public int getContentLineThick() {
        if (display.getWidth() > 500) {
            return 3;

        } else {
            return 2;
        }

    }

    /**
     * 折线图上的横线数
     */
    public int getHorizontalLineCount() {
        if (display.getWidth() > 500) {
            return 6;

        } else {
            return 6;
        }

    }

    /**
     * 折线图左侧y方向的长度
     */
    public int getYLeftLength() {
        if (display.getWidth() > 500) {
            return 6;

        } else {
            return 6;
        }

    }

    /**
     * 折线图右侧x方向的长度
     */
    public int getXRightLength() {
        if (display.getWidth() > 500) {
            return 50;

        } else {
            return 50;
        }

    }

}
