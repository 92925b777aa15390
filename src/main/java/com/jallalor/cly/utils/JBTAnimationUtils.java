/*
 * Starts an endless spin of a view around its own center, one full turn each second.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具
 */
public class JBTAnimationUtils {

    /**
     * 让视图绕中心不停旋转，clearAnimation 后停止
     */
    public static void rotateAnimation(Context context, View view) {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        // A linear interpolator keeps the speed even, so the spin does not slow at the end of each
        // repeat.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
