/*
 * TextView that tracks raw screen coordinates through a touch sequence. Movement past the system
 * touch slop turns the gesture into a drag that moves the view by each step's delta, and a release
 * without a drag becomes performClick. The drag flag and the last raw point are shared between
 * events and reset on every ACTION_DOWN.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），没有拖动时按普通点击处理
 */
public class DragButton extends AppCompatTextView {

    private final int touchSlop;
    private float downRawX, downRawY;
    private float lastRawX, lastRawY;
    private boolean isDrag;

    public DragButton(Context context) {
        this(context, null);
    }

    public DragButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                setPressed(true);
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured from the down point, not the last point, so slow small moves
                // still add up to a drag.
                if (!isDrag && (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    moveBy(rawX - lastRawX, rawY - lastRawY);
                }
                // The last point updates even before dragging starts, so the first drag step moves
                // only by the delta since the previous event.
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // Clamps to the parent's bounds: with a parent width of 1080 and a button width of
            // 200, x stays in 0..880, so a target of 950 lands at 880 and -30 lands at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
