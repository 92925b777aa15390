/*
 * Each call returns a new 300 ms vertical slide, measured in the view's own height, so the same
 * pair works for a panel of any size.
 */
package com.jallalor.bid.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部面板的弹出与收起动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * 从控件底部移到原位置（弹出）
     */
    public static TranslateAnimation moveToViewLocation() {
        // Y runs from 1.0 to 0.0 of the view's own height: a 200 px panel starts 200 px lower and
        // slides up into place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置移到控件底部（收起）
     */
    public static TranslateAnimation moveToViewBottom() {
        // The reverse path, from 0.0 to 1.0: the panel slides down by its full height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
