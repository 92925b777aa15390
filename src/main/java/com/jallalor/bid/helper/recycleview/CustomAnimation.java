/*
 * Supplies an item animation for the list adapter: two animators scale the Y and X axes from 1 to
 * 1.1 and back.
 */
package com.jallalor.bid.helper.recycleview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表项出现时略微放大后恢复原大小
 */
public class CustomAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        // Both animators end at 1, so each item keeps its normal size once they finish.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        };
    }
}
