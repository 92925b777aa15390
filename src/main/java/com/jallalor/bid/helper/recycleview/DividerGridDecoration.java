/*
 * Reserves a gap on chosen sides of each RecyclerView item and paints those gaps with one
 * Drawable, for linear, grid and staggered grid layout managers in either orientation.
 * getItemOffsets and onDrawOver both call measureItemOffset, so the inset given to a child and the
 * strips drawn for it come from the same numbers. measureItemOffset decides each side from the
 * orientation, the span count, the item's span index and its position among the real items.
 * Headers and footers of a RecyclerArrayAdapter stay out of that arithmetic and get gaps only when
 * mPaddingHeaderFooter is on.
 */
package com.jallalor.bid.helper.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height is the thickness of top and bottom gaps, and width is that of left and right gaps,
     * both in pixels.
     */
    private int mIntrinsicHeight;
    private int mIntrinsicWidth;
    private Drawable mDivider;

    //上下左右间距
    private int mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom;
    //是否给边缘添加padding
    private boolean mPaddingEdgeSide = true;
    //添加头和脚时，是否要边间距
    private boolean mPaddingHeaderFooter = false;
    //开始行 向左\向上添加间距
    private boolean mPaddingStart = true;
    //最后一个item是否绘制间距(默认-true:绘制)
    private boolean mDrawLastItem = true;

    /**
     * A ColorDrawable has no intrinsic size, so the gap thickness is passed in here.
     */
    public DividerGridDecoration(@ColorInt int dividerColor, int intrinsicWidth, int intrinsicHeight) {
        mDivider = new ColorDrawable(dividerColor);
        mIntrinsicHeight = intrinsicHeight;
        mIntrinsicWidth = intrinsicWidth;
    }

    /**
     * Gap thickness is taken from the drawable's intrinsic size; Drawable reports -1 when it has
     * none, so set the sizes afterwards for such drawables.
     */
    public DividerGridDecoration(Context context, @DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
        mIntrinsicHeight = mDivider.getIntrinsicHeight();
        mIntrinsicWidth = mDivider.getIntrinsicWidth();
    }

    public DividerGridDecoration(Drawable divider) {
        mDivider = divider;
        mIntrinsicHeight = mDivider.getIntrinsicHeight();
        mIntrinsicWidth = mDivider.getIntrinsicWidth();
    }

    public Drawable getDivider() {
        return mDivider;
    }

    /**
     * Only the drawable changes and the gap sizes keep their old values, so also call
     * setIntrinsicWidth and setIntrinsicHeight if the new drawable differs in size.
     */
    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    public void setIntrinsicHeight(int intrinsicHeight) {
        mIntrinsicHeight = intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    public void setIntrinsicWidth(int intrinsicWidth) {
        mIntrinsicWidth = intrinsicWidth;
    }

    public boolean isDrawLastItem() {
        return mDrawLastItem;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    /**
     * Runs after the children are drawn, so the strips lie on top of anything in the gaps. Side
     * strips are shortened by mPaddingTop and mPaddingBottom, and top and bottom strips by
     * mPaddingLeft and mPaddingRight. These paddings inset the ends of a divider without changing
     * the gap itself.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View childView = parent.getChildAt(childViewIndex);
            Rect rect = measureItemOffset(parent, childView);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // Outer box of the child's slot. Example: child left 100, leftMargin 4 and rect.left
            // 10 give left 86, so the left strip covers x 86 to 96, the gap just outside the
            // margin.
            int left = childView.getLeft() - params.leftMargin - rect.left;
            int top = childView.getTop() - params.topMargin - rect.top;
            int right = childView.getRight() + params.rightMargin + rect.right;
            int bottom = childView.getBottom() + params.bottomMargin + rect.bottom;

            if (rect.left > 0) { //左补丁
                mDivider.setBounds(left, top + mPaddingTop, left + rect.left, bottom - mPaddingBottom);
                mDivider.draw(c);
            }
            if (rect.top > 0) { //上补丁
                mDivider.setBounds(left + mPaddingLeft, top, right - mPaddingRight, top + rect.top);
                mDivider.draw(c);
            }
            if (rect.right > 0) { //右补丁
                mDivider.setBounds(right - rect.right, top + mPaddingTop, right, bottom - mPaddingBottom);
                mDivider.draw(c);
            }
            if (rect.bottom > 0) { //底部补丁
                mDivider.setBounds(left + mPaddingLeft, bottom - rect.bottom, right - mPaddingRight, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * super zeroes outRect first; the measured rect then replaces all four sides, so the offset
     * matches what onDrawOver paints.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Rect newRect = measureItemOffset(parent, view);
        outRect.set(newRect);
    }

    /**
     * Returns the gap on each side in pixels. Positions are shifted past the headers, and
     * itemCount loses the headers and footers, so 0 is the first real item. Anything outside 0 to
     * itemCount - 1 takes the header and footer path, including a view reported as NO_POSITION
     * (-1).
     */
    private Rect measureItemOffset(RecyclerView parent, View itemView) {
        Rect rect = new Rect();
        int adapterPosition = parent.getChildAdapterPosition(itemView);
        // An adapter must be attached, because getAdapter() is used here without a null check.
        int itemCount = parent.getAdapter().getItemCount(); //总条数
        int spanCount = 0;        //行\列数
        int orientation = 0;      //控件方向
        int spanIndex = 0;        //该view在控件里位置
        int headerViewCount = 0;  //头部数量
        int footerViewCount = 0;  //脚部数量
        // Only RecyclerArrayAdapter reports header and footer counts; with any other adapter,
        // every position counts as a real item.
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerViewCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            footerViewCount = ((RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
        }
        //RecyclerView类型
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager must be tested before LinearLayoutManager, because it extends it and
        // would otherwise get the single-span branch.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            orientation = linearLayoutManager.getOrientation();
            // A linear list is handled as a grid with one span at index 0.
            spanCount = 1;
            spanIndex = 0;
        }
        int left = 0, top = 0, right = 0, bottom = 0;
        //除去头部脚部的实际列表
        adapterPosition = adapterPosition - headerViewCount;     //当前位置
        itemCount = itemCount - headerViewCount - footerViewCount;  //总条数
        if (adapterPosition < itemCount && adapterPosition >= 0) { //是实际列表
            // The VERTICAL constants of all three managers share the value 1, so this test works
            // for each. Example with spanCount 3, both sizes 10, and edge and start padding on:
            // position 0 (span 0) gets 10 on all four sides, while position 4 (span 1) gets only
            // right 10 and bottom 10.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                //开始行 向上添加
                if (mPaddingStart && isFristRow(adapterPosition, spanCount)) {
                    top = mIntrinsicHeight;
                }
                if (mPaddingEdgeSide) { //管边缘
                    if (isFristColum(orientation, spanIndex, spanCount)) {
                        left = mIntrinsicWidth;
                    }
                    // With edge padding, every item gets a right gap and only span 0 adds a left
                    // one, so neighbours share a single gap between them.
                    right = mIntrinsicWidth;
                } else { //不管边缘
                    // Without edge padding, left is never set and the last span gets no right gap,
                    // so both outer sides stay flush.
                    if(!isLastColum(orientation, spanIndex, spanCount, adapterPosition, itemCount)){
                        right = mIntrinsicWidth;
                    }
                }
                //最底部时判断是否绘制
                if (!mDrawLastItem && isLastRow(orientation, spanIndex, spanCount, adapterPosition, itemCount)) {
                    // With mDrawLastItem off, items in the last row get no bottom gap, so the list
                    // ends flush.
                    bottom = 0;
                } else {
                    bottom = mIntrinsicHeight;
                }
            } else {//StaggeredGridLayoutManager.HORIZONTAL
                //开始行 向左添加
                if (mPaddingStart && isFristRow(adapterPosition, spanCount)) {
                    // Horizontal lists swap the axes: the first spanCount positions get a left
                    // gap, span spanCount - 1 gets the edge bottom gap, and with edge padding
                    // every item takes a top gap.
                    left = mIntrinsicWidth;
                }
                if (mPaddingEdgeSide) {//管边缘
                    if (isFristColum(orientation, spanIndex, spanCount)) {
                        bottom = mIntrinsicHeight;
                    }
                    top = mIntrinsicHeight;
                } else { //不管边缘
                    if(!isLastColum(orientation, spanIndex, spanCount, adapterPosition, itemCount)){
                        top = mIntrinsicHeight;
                    }
                }
                //最右侧时判断是否绘制
                if (!mDrawLastItem && isLastRow(orientation, spanIndex, spanCount, adapterPosition, itemCount)) {
                    right = 0;
                } else {
                    right = mIntrinsicWidth;
                }
            }
        } else {//头部或脚部
            // Headers and footers never get the trailing gap (bottom when vertical, right when
            // horizontal); they take both side gaps with edge padding and the leading gap with
            // mPaddingStart.
            if (mPaddingHeaderFooter) { //头尾加间距
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if (mPaddingEdgeSide) {
                        right = mIntrinsicWidth;
                        left = mIntrinsicWidth;
                    }
                    if (mPaddingStart) {
                        top = mIntrinsicHeight;
                    }
                } else {
                    if (mPaddingEdgeSide) {
                        top = mIntrinsicHeight;
                        bottom = mIntrinsicHeight;
                    }
                    if (mPaddingStart) {
                        left = mIntrinsicWidth;
                    }
                }
            }
        }
        rect.set(left, top, right, bottom);
        return rect;
    }

    //处于第一行
    private boolean isFristRow(int position, int spanCount) {
        // Counts positions, not rows, so it assumes each item takes one span. Example: spanCount 3
        // makes positions 0, 1 and 2 the first row.
        boolean isFristRow = false;
        if (position < spanCount) {//在第一行(前spancount个)
            isFristRow = true;
        }
        return isFristRow;
    }

    //处于最后一列
    private boolean isLastColum(int orientation, int spanIndex, int spanCount, int adapterPosition, int itemCount) {
        // Vertical lists test for the last span, e.g. spanIndex 2 of 3 gives (2 + 1) % 3 == 0;
        // horizontal lists use the same next-row test as isLastRow's vertical case.
        boolean isLastColum = false;
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            if ((spanIndex + 1) % spanCount == 0) {//最后一列
                isLastColum = true;
            }
        } else {
            if ((spanCount - spanIndex + adapterPosition) >= itemCount) {
                isLastColum = true;
            }
        }
        return isLastColum;
    }

    //处于第一列
    private boolean isFristColum(int orientation, int spanIndex, int spanCount) {
        // Picks the span that receives the extra edge gap: span 0 in vertical lists (left gap) and
        // span spanCount - 1 in horizontal lists (bottom gap).
        boolean isFristColum = false;
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {//第一列
            if (spanIndex == 0) {
                isFristColum = true;
            }
        } else {
            if (spanIndex == spanCount - 1) {
                isFristColum = true;
            }
        }
        return isFristColum;
    }

    //处于最后一行
    private boolean isLastRow(int orientation, int spanIndex, int spanCount, int adapterPosition, int itemCount) {
        // position - spanIndex + spanCount is where the next row would begin, and if that is at or
        // past itemCount there is no next row. Example with spanCount 3 and 7 items: position 6
        // (span 0) gives 9 >= 7, true; position 5 (span 2) gives 6, false.
        boolean isLastRow = false;
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            if ((spanCount - spanIndex + adapterPosition) >= itemCount) {
                isLastRow = true;
            }
        } else {
            // Horizontal lists swap the tests, so here the last row means the last span.
            if ((spanIndex + 1) % spanCount == 0) {
                isLastRow = true;
            }
        }
        return isLastRow;
    }

    public boolean isPaddingEdgeSide() {
        return mPaddingEdgeSide;
    }

    /**
     * When off, items in vertical lists get no left gap and the last span gets no right gap.
     */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public boolean isPaddingStart() {
        return mPaddingStart;
    }

    /**
     * Controls the leading gap: the top of the first row in vertical lists, the left of the first
     * column in horizontal lists, and the same side for headers and footers.
     */
    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public boolean isPaddingHeaderFooter() {
        return mPaddingHeaderFooter;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
    }

}
