/*
 * Image view that spins its drawable: start plays an endless rotation and stop removes it.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 可旋转的图片，start 开始转动，stop 停止
 */
public class LoadingView extends AppCompatImageView {
    private RotateAnimation rotateAnimation;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // Built once and reused; it pivots at the view's centre, makes one full turn per second,
        // repeats forever, and is linear so the speed never eases.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(rotateAnimation);
    }

    public void stop() {
        // Clearing returns the image to its unrotated position, and a later start begins again
        // from 0 degrees.
        clearAnimation();
    }
}
