/*
 * Blends two packed ARGB colors by linear interpolation of each channel.
 */
package com.jallalor.common.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 按比例取两个颜色之间的颜色，fraction 为 0 时是 startColor，为 1 时是 endColor
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Each channel is start + fraction * (end - start), truncated: alpha going from 0 to 255
        // at fraction 0.5 gives 127. A fraction outside 0 to 1 pushes channels outside 0 to 255.
        int alpha = (int) (Color.alpha(startColor) + fraction * (Color.alpha(endColor) - Color.alpha(startColor)));
        int red = (int) (Color.red(startColor) + fraction * (Color.red(endColor) - Color.red(startColor)));
        int green = (int) (Color.green(startColor) + fraction * (Color.green(endColor) - Color.green(startColor)));
        int blue = (int) (Color.blue(startColor) + fraction * (Color.blue(endColor) - Color.blue(startColor)));
        return Color.argb(alpha, red, green, blue);
    }
}
