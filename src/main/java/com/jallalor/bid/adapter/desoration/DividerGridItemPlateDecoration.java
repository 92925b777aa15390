/*
 * Draws grid lines around a RecyclerView's items. getItemOffsets reserves room on each item's
 * right and bottom, and onDraw paints rectangles one line wide into that room before the items
 * themselves are drawn.
 */
package com.jallalor.bid.adapter.desoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallalor.bid.activity.R;

/**
 * 车牌键盘的网格线：每个格子右侧和下方各画一条线，space 为线外另加的间距（像素）
 */
public class DividerGridItemPlateDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int lineWidth;
    private final int space;

    public DividerGridItemPlateDecoration(Context context, int space) {
        this.space = space;
        // About one dp in whole pixels, never below 1: a density of 2.75 gives 2, and 0.75 would
        // give 0, which is raised to 1.
        this.lineWidth = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.color_line_little_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offset, including the last column and row, so lines and space
        // also follow the grid's right and bottom edges.
        outRect.set(0, 0, lineWidth + space, lineWidth + space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager counts as one column, where (position + 1) % 1 is always 0, so
        // no right lines are drawn.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            // The bottom line runs lineWidth past right so it fills the corner below the right
            // line, which stops at bottom.
            int bottom = child.getBottom() + params.bottomMargin;
            // 下方的横线
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right + lineWidth, bottom + lineWidth, paint);
            // 除每行最后一格外，右侧的竖线
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount != 0) {
                c.drawRect(right, child.getTop() - params.topMargin, right + lineWidth, bottom, paint);
            }
        }
    }
}
