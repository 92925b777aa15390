/*
 * Draws a drawable as the divider in a vertical or horizontal RecyclerView. hasDivider decides for
 * each item, getItemOffsets reserves dividerSize pixels after it (below or to the right), and
 * onDraw fills that gap, so the two agree as long as orientation and mode don't change between
 * layout and draw. setDividerMode chooses between dividers only between items and one after the
 * last item as well.
 */
package com.jallalor.bid.widget.divider.divider2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用 drawable 画列表分割线。方向：1 纵向列表（横线），0 横向列表（竖线）。
 * 模式：0 只画在两项之间，1 最后一项后面也画。
 */
public class MultiItemDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int MODE_BETWEEN = 0;
    public static final int MODE_ALL = 1;

    private final Drawable divider;
    private final int orientation;
    private int dividerMode = MODE_BETWEEN;

    public MultiItemDivider(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    public void setDividerMode(int dividerMode) {
        this.dividerMode = dividerMode;
    }

    /**
     * Example with 4 items: MODE_BETWEEN gives dividers after positions 0 to 2, and MODE_ALL after
     * 0 to 3; NO_POSITION gets none in either mode.
     */
    private boolean hasDivider(int position, RecyclerView.State state) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return dividerMode == MODE_ALL || position < state.getItemCount() - 1;
    }

    private int dividerSize() {
        // A drawable with no intrinsic size, such as a plain color, reports -1 here, so the size
        // falls back to 1 pixel.
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent.getChildAdapterPosition(view), state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // Vertical list: a horizontal bar across the padded width, placed directly below
                // the child's bottom margin.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize());
            } else {
                // Horizontal list: a vertical bar down the padded height, placed right of the
                // child's right margin.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + dividerSize(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
