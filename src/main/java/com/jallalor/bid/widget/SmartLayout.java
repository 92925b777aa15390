/*
 * Shows loading, empty and error states through one inflated SwipeRefreshLayout that holds three
 * container groups. Construction reads optional layout ids from XML attributes, inflates them into
 * the containers, and adds the refresh layout hidden. Each show method reveals one container
 * together with the refresh layout, and showNormal hides the whole refresh layout again.
 * Pull-to-refresh starts disabled until setOnRefreshListener is called, and both a swipe and a tap
 * on the error view's tv_tip view report through the same OnRefreshListener.
 */
package com.jallalor.bid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class SmartLayout extends LinearLayout {
    /**
     * Root of the inflated state views; showNormal hides it entirely, leaving only this layout's
     * other children visible.
     */
    private SwipeRefreshLayout mContentView;
    private LayoutInflater mLayoutInflater;
    private ViewGroup mLoadingView;
    private ViewGroup mEmptyView;
    private ViewGroup mErrorView;
    /**
     * Set by initAttrs; they stay 0 with the one-argument constructor, so no state layout is
     * inflated and every show method does nothing until a matching setter fills its container.
     */
    private int mLoadingId;
    private int mEmptyId;
    private int mErrorId;

    private OnRefreshListener mOnRefreshListener;

    private TextView tv_empty;
    private RelativeLayout mEmptyRelativeLayout;

    public SmartLayout(Context context) {
        // Skips initAttrs, so init sees all three ids as 0.
        super(context);
        init();
    }

    public SmartLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, which inflates whatever ids this sets.
        initAttrs(attrs);
        init();
    }

    public SmartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Falls back to the bundled loading, empty and error layouts for any attribute left unset;
     * recycling in finally releases the TypedArray even if a lookup throws.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmartLayout);
        try {
            mLoadingId = typedArray.getResourceId(R.styleable.SmartLayout_smart_loading_layout, R.layout.layout_loading);
            mEmptyId = typedArray.getResourceId(R.styleable.SmartLayout_smart_empty_layout, R.layout.layout_empty);
            mErrorId = typedArray.getResourceId(R.styleable.SmartLayout_smart_error_layout, R.layout.layout_error);
        } finally {
            typedArray.recycle();
        }
    }


    @SuppressLint("InflateParams")
    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
        if (mLayoutInflater != null) {
            // Inflated without a parent so it can be hidden before addView attaches it to this
            // layout.
            mContentView = (SwipeRefreshLayout) mLayoutInflater.inflate(R.layout.layout_smart, null, false);
            initRefreshLayout(mContentView);
            mLoadingView = (ViewGroup) mContentView.findViewById(com.jallalor.core.R.id.loading);
            mEmptyView = (ViewGroup) mContentView.findViewById(com.jallalor.ui.R.id.empty);
            mErrorView = (ViewGroup) mContentView.findViewById(com.jallalor.ui.R.id.error);
            // A zero id leaves the container empty, so the matching show method is ignored.
            if (mLoadingId != 0) {
                mLayoutInflater.inflate(mLoadingId, mLoadingView);
            }
            if (mEmptyId != 0) {
                mLayoutInflater.inflate(mEmptyId, mEmptyView);
            }
            if (mErrorId != 0) {
                mLayoutInflater.inflate(mErrorId, mErrorView);
                // The error layout must contain a tv_tip view; tapping it retries through the same
                // listener as a swipe.
                mErrorView.findViewById(R.id.tv_tip).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                });
            }

            // Starts hidden so only this layout's own children show until a show method is called.
            mContentView.setVisibility(GONE);
            addView(mContentView);
        }
    }


    /**
     * Called from init after mContentView is assigned, so the disable call below and the parameter
     * act on the same view.
     */
    private void initRefreshLayout(SwipeRefreshLayout layoutRefresh) {
        //默认关闭下拉刷新
        mContentView.setEnabled(false);
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
        layoutRefresh.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        // The spinner scales in as it moves from 80 to 300 pixels from the top during a pull.
        layoutRefresh.setProgressViewOffset(true, 80, 300);
    }


    /**
     * set LoadingView
     */

    public void setLoadingView(View view) {
        // Replaces any previous loading content rather than stacking a second view.
        mLoadingView.removeAllViews();
        mLoadingView.addView(view);
    }

    /**
     * set LoadingView
     */

    public void setLoadingView(int layoutResId) {
        mLoadingView.removeAllViews();
        mLayoutInflater.inflate(layoutResId, mLoadingView);
    }


    /**
     * set EmptyView
     */

    public void setEmptyView(View view) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(view);
    }


    /**
     * set EmptyView
     */

    public void setEmptyView(int layoutResId) {
        mEmptyView.removeAllViews();
        mLayoutInflater.inflate(layoutResId, mEmptyView);
    }

    /**
     * set ErrorView
     */

    public void setErrorView(View view) {
        mErrorView.removeAllViews();
        mErrorView.addView(view);
    }


    /**
     * set ErrorView
     */

    public void setErrorView(int layoutResId) {
        mErrorView.removeAllViews();
        // Unlike the constructor path, this does not wire a tv_tip click to the refresh listener,
        // so a replacement error layout does not retry on tap.
        mLayoutInflater.inflate(layoutResId, mErrorView);
    }


    /**
     * Only the containers are hidden; the outer content view keeps its visibility, which each show
     * method sets itself.
     */
    private void hideAll() {
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }


    public void showLoadingView() {
        // A container with no children counts as not configured, and the call leaves the current
        // state unchanged.
        if (mLoadingView.getChildCount() > 0) {
            hideAll();
            mLoadingView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
    }

    public void showEmptyView() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * tv_empty is looked up once with findViewById on this whole layout, so it holds the first
     * tv_tip match in the tree and keeps that reference even if the empty view is later replaced.
     */
    public void showEmptyTextView(String value) {
        if (tv_empty == null) {
            tv_empty = (TextView) findViewById(R.id.tv_tip);
        }
        tv_empty.setText(value);
    }

    public void showErrorView() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Containers keep their last visibility; the next show call relies on hideAll to reset them.
     */
    public void showNormal() {
        mContentView.setVisibility(View.GONE);
    }


    public SwipeRefreshLayout getSwipRefreshLayout() {
        return this.mContentView;
    }

    /**
     * Enables swiping even when the listener passed is null.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        //开启下拉刷新
        mContentView.setEnabled(true);
        this.mOnRefreshListener = onRefreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        mContentView.setRefreshing(refreshing);
    }


    /**
     * Fired by a pull-down swipe once enabled, and by a tap on the error tip view.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

}
