/*
 * Paints the status bar a solid color darkened by a black overlay, chooses light or dark icons and
 * sets the root view's system-window fitting.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param color             状态栏颜色
     * @param alpha             叠加在颜色上的黑色透明度（0-255），0 为原色
     * @param lightContent      状态栏文字是否为浅色，否则为深色
     * @param rootView          页面根视图，可为 null
     * @param fitsSystemWindows 根视图是否让出状态栏的位置
     */
    public static void setupStatusBar(Activity activity, int color, int alpha, boolean lightContent, View rootView, boolean fitsSystemWindows) {
        Window window = activity.getWindow();
        // Without clearing translucency and adding the bar-background flag, the color set next is
        // not shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blendColor(color, alpha));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (lightContent) {
                // Only the light-status-bar bit is changed; the other visibility bits read above
                // are kept.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    private static int blendColor(int color, int alpha) {
        // Scales each channel by 1 - alpha/255 and rounds, e.g. a channel of 100 with alpha 51
        // gives 80; the input alpha is dropped and the result is opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
