// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.animation.BaseAnimation):
// the animators a row plays when it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
