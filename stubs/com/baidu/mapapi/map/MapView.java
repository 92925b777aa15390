// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): a plain view in place of the
// rendered map. Like the real one it holds the map surface (child 0), the logo (child 1) and the
// zoom controls (child 2). Dragging moves the centre of its BaiduMap, a tap goes to the nearest
// marker, and the zoom controls change the zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {

    private final BaiduMap mBaiduMap;
    private final ZoomControls mZoomControls;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;
    private boolean mCreated;
    private boolean mResumed;
    private boolean mDestroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaiduMap = new BaiduMap(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        View surface = new View(context);
        surface.setBackgroundColor(0xffe8e4d8);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("地图");
        logo.setTextColor(0xff3f51b5);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        mZoomControls = new ZoomControls(context);
        mZoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.zoomBy(1f);
            }
        });
        mZoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.zoomBy(-1f);
            }
        });
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * In this stub each lifecycle call only sets or clears a flag. In the real SDK, these calls
     * drive the map's rendering, and onDestroy releases its resources.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
        mCreated = true;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mDestroyed = true;
    }

    public boolean isMapResumed() {
        return mCreated && mResumed && !mDestroyed;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            mBaiduMap.onLaidOut();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mBaiduMap.notifyStart(mBaiduMap.getMapStatus(), BaiduMap.REASON_GESTURE);
                }
                if (mDragging) {
                    mBaiduMap.dragBy(ev.getX() - mLastX, ev.getY() - mLastY);
                    mBaiduMap.notifyChange(mBaiduMap.getMapStatus());
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    mBaiduMap.notifyFinish();
                } else {
                    float radius = 24 * getResources().getDisplayMetrics().density;
                    if (!mBaiduMap.onTap(ev.getX(), ev.getY(), radius)) {
                        performClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mBaiduMap.notifyFinish();
                }
                return true;
            default:
                return true;
        }
    }
}
