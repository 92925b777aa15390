/*
 * Title bar that draws an optional divider along its bottom edge after its children.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.widget.CustomToolBar;

/**
 * 车联网页面的标题栏：标题居中，底部可画一条分割线
 */
public class ClyToolBar extends CustomToolBar {

    private boolean showUnderLine = true;
    private Paint underLinePaint;

    public ClyToolBar(Context context) {
        super(context);
    }

    public ClyToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        underLinePaint = new Paint();
        underLinePaint.setColor(context.getResources().getColor(R.color.line_gray));
        // The divider is 1 dp thick but never under 1 px, e.g. 3 px on a density of 3.
        underLinePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the line over the child views.
        super.dispatchDraw(canvas);
        if (showUnderLine) {
            // Raising the center by half the stroke keeps the whole line inside the view, e.g.
            // height 56 and stroke 2 give y 55, covering 54 to 56.
            float y = getHeight() - underLinePaint.getStrokeWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, underLinePaint);
        }
    }
}
