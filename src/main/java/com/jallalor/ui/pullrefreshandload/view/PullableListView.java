/*
 * ListView content that allows a pull down only at its top and a pull up only at its bottom;
 * setPullDownAble can switch off the pull down.
 */
package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView：滑到顶部可下拉，滑到底部可上拉
 */
public class PullableListView extends ListView implements Pullable {
    private boolean pullDownAble = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullDownAble(boolean pullDownAble) {
        this.pullDownAble = pullDownAble;
    }

    @Override
    public boolean canPullDown() {
        if (!pullDownAble) {
            return false;
        }
        // An empty list allows a pull down, and canPullUp allows a pull up when empty too.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // At the top means position 0 is visible and its top is not above the top padding; a
        // missing first child counts as at the top.
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            // The last visible child is found by its offset from the first visible position and
            // must end inside the bottom padding.
            View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            return last != null && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
        }
        return false;
    }
}
