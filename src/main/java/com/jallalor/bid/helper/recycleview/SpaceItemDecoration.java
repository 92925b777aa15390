/*
 * Gives every RecyclerView item except the one at adapter position 0 a top gap of space pixels, so
 * rows are separated with no gap above the list.
 */
package com.jallalor.bid.helper.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出 space 像素的间距（第一项上方不留）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, used only as the top offset; the left, right and bottom offsets stay 0.
     */
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
