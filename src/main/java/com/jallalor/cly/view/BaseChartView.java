/*
 * Holds the chart data and the last touch point for subclasses, which supply the chart and cursor
 * drawing while this class decides when each is drawn. setData and release both clear the touch
 * state and redraw, so a new list never shows a cursor left from the old one. The cursor stays
 * after the finger lifts, until the next setData or release.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.Density;

import java.util.List;

/**
 * 折线图基类：setData 后绘制图表（drawChartImp），手指按下或滑动时在触点处再绘制游标和数值（drawTouchImp）
 * 没有数据时只画背景
 */
public abstract class BaseChartView<T> extends View {

    private List<T> data;
    private Density density;
    private boolean touched = false;
    private float touchX;
    private float touchY;

    public BaseChartView(Context context) {
        super(context);
        density = new Density(context);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = new Density(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        touched = false;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public Density getDensity() {
        return density;
    }

    /**
     * 坐标轴文字的颜色
     */
    public int getPaintColor() {
        return getResources().getColor(R.color.line_gray);
    }

    /**
     * 图表背景色
     */
    public int getBgColor() {
        return getResources().getColor(R.color.background);
    }

    /**
     * 清空数据，页面销毁时调用
     */
    public void release() {
        data = null;
        touched = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null and empty lists both end here, so subclass drawing may index the first item without
        // checks.
        if (data == null || data.isEmpty()) {
            canvas.drawColor(getBgColor());
            return;
        }
        drawChartImp(canvas);
        if (touched) {
            drawTouchImp(canvas, touchX, touchY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data the view falls back to normal View touch handling and records no cursor.
        if (data == null || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops the parent from intercepting the drag, so sliding sideways moves the
                // cursor; lift or cancel hands control back.
                getParent().requestDisallowInterceptTouchEvent(true);
                touched = true;
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event, including the down, keeps the following move and up events coming
        // to this view.
        return true;
    }

    /**
     * 绘制坐标轴和折线，只在有数据时调用
     */
    protected abstract void drawChartImp(Canvas canvas);

    /**
     * 绘制触点处的游标和数值，只在有数据时调用
     */
    protected abstract void drawTouchImp(Canvas canvas, float x, float y);
}
