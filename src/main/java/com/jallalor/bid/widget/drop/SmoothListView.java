/*
 * A ListView that registers itself as its own scroll listener and forwards every callback to the
 * listener set through setOnScrollListener. When that listener implements OnSmoothScrollListener,
 * it also gets onSmoothScrolling.
 */
package com.jallalor.bid.widget.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 带吸顶筛选栏的列表：滚动过程中除 OnScrollListener 的回调外还回调 onSmoothScrolling
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }

    private OnScrollListener mScrollListener;

    public SmoothListView(Context context) {
        super(context);
        // Registered on the superclass directly, because this class's setOnScrollListener only
        // stores the client listener.
        super.setOnScrollListener(this);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Storing the listener instead of passing it to super keeps this list as the registered
        // one, so forwarding goes on working.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // onSmoothScrolling runs right after onScroll on every scroll callback, with this list
            // as its argument.
            if (mScrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
            }
        }
    }
}
