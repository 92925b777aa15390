/*
 * Image view for a map pin that can bounce in place until stopped.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 地图中心的大头针，拖动地图时上下跳动
 */
public class PinView extends AppCompatImageView {

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPinAnimation() {
        // Moves from its resting spot up by 30% of its own height; x stays fixed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.3f);
        animation.setDuration(300);
        // Reverse repeating sends it back down, so one bounce up and down takes 600 ms and repeats
        // until stopPinAnimation.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }

    public void stopPinAnimation() {
        // Clearing the animation drops the offset, returning the pin to its layout position.
        clearAnimation();
    }
}
