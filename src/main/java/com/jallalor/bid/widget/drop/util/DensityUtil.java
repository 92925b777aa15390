/*
 * Converts dp to pixels and works out screen heights, including the height left for an empty-data
 * hint below the title and filter bars.
 */
package com.jallalor.bid.widget.drop.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕高度
 */
public class DensityUtil {

    /**
     * 空数据提示占用的高度（dp），取屏幕高度减去标题栏和筛选栏
     */
    private static final int TITLE_AND_FILTER_HEIGHT = 140;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 列表中空数据提示的高度：可见区域高度减去标题栏和筛选栏的高度
     */
    public static int getEmptyLayoutHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Falls back to the display height while the visible frame is still empty, for example
        // before the window has been laid out.
        int visibleHeight = frame.height() > 0 ? frame.height() : getWindowHeight(activity);
        // Example: 1920 visible pixels at density 3 give 1920 - 420 = 1500; a negative result is
        // clamped to 0.
        return Math.max(visibleHeight - dip2px(activity, TITLE_AND_FILTER_HEIGHT), 0);
    }
}
