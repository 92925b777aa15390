/*
 * LinearLayout content that always allows pulling down and never pulling up, whatever its
 * children, so only the refresh header can be dragged out.
 */
package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可下拉刷新的 LinearLayout，不能上拉加载
 */
public class PullableLinearLayout extends LinearLayout implements Pullable {

    public PullableLinearLayout(Context context) {
        super(context);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return true;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
