/*
 * Forwards the color straight to ViewColor.setColor, with no version checks of its own.
 */
package com.jallalor.bid.view;

import android.app.Activity;

/**
 * 状态栏颜色（各系统版本兼容），与 ViewColor 相同
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        ViewColor.setColor(activity, statusColor);
    }
}
