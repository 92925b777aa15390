/*
 * Draws a solid divider under each item of a vertical RecyclerView except the last. getItemOffsets
 * reserves the space and onDraw paints into it, and both use the same position test so they stay
 * in step. Instances are built only through create.
 */
package com.jallalor.bid.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：每项下方画一条 size 像素高、color 颜色的线（最后一项不画）
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int size;

    private BaseDecoration(int color, int size) {
        this.size = size;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static BaseDecoration create(int color, int size) {
        return new BaseDecoration(color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get size pixels of bottom space and position 4
        // gets none; a view at NO_POSITION, such as one being removed, gets none either.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, which matches the space reserved
            // after it.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
