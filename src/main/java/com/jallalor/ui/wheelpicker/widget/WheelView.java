/*
 * Scrolling column of text rows that snaps so exactly one row sits in a highlighted centre band.
 * setItems rebuilds the rows, padded with offset blank rows at each end, and sizes the view to 2 ×
 * offset + 1 rows, so scrolling to index × itemHeight centres item index. Releasing a touch or
 * flinging schedules scrollStopCheck, which snaps to the nearest row and calls select; select
 * recolours the rows and tells the listener. Size and offset setters are read only when rows are
 * built, so call them before setItems.
 */
package com.jallalor.ui.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直滚动的文字列表，中间一行为选中项，上下各显示 offset 行
 */
public class WheelView extends ScrollView {
    private final LinearLayout itemsLayout;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 0;
    /**
     * Row height in pixels, set by buildItems; it is zero until then, which makes snapping and
     * line drawing do nothing.
     */
    private int itemHeight = 0;
    private float textSize = 16;
    private float textNormalSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private final Paint linePaint = new Paint();
    private OnWheelViewListener onWheelViewListener;
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) {
                return;
            }
            // Rounds the scroll position to the nearest row. With itemHeight 100, scrollY 250
            // gives remainder 50, which is not over 50, so index 2; scrollY 251 goes to index 3.
            int remainder = getScrollY() % itemHeight;
            int index = getScrollY() / itemHeight;
            if (remainder > itemHeight / 2) {
                index++;
            }
            smoothScrollTo(0, index * itemHeight);
            select(index, true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.textNormalSize = textSize;
    }

    /**
     * 选中项与其它项的字号不同
     */
    public void setTextSize(float textSize, float textNormalSize) {
        this.textSize = textSize;
        this.textNormalSize = textNormalSize;
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.textColorNormal = normalColor;
        this.textColorFocus = focusColor;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        buildItems();
        // Rows must exist before selecting, since setSelectedIndex scrolls by the itemHeight
        // computed in buildItems.
        setSelectedIndex(index);
    }

    /**
     * 选中 item，列表中没有时选中第一项
     */
    public void setItems(List<String> list, String item) {
        // indexOf uses equals and takes the first match among duplicates; a null or missing item
        // selects index 0.
        int index = list.indexOf(item);
        setItems(list, index < 0 ? 0 : index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * 选中第 index 项并通知监听（非用户滑动）
     */
    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Out-of-range indexes are clamped; for example, 9 on five items selects 4.
        final int target = Math.max(0, Math.min(index, items.size() - 1));
        // The scroll is posted so it runs after the new rows are laid out; before that the content
        // has no height and ScrollView would clamp the position to 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, target * itemHeight);
            }
        });
        select(target, false);
    }

    private void buildItems() {
        itemsLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Height fits the larger of the two text sizes plus 10 dp above and below, so switching a
        // row between sizes never resizes it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Math.max(textSize, textNormalSize), getResources().getDisplayMetrics()) + padding * 2;
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItemView(""));
        }
        for (String item : items) {
            itemsLayout.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItemView(""));
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With offset 1 and itemHeight 120 px, the view is 360 px tall, showing one row above and
        // one below the selection.
        int height = itemHeight * (offset * 2 + 1);
        if (lp == null) {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    private void select(int index, boolean isUserScroll) {
        if (items.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, items.size() - 1));
        // A user scroll that settles on the same row does not notify, while programmatic selection
        // always does, even for an unchanged index.
        boolean changed = index != selectedIndex || !isUserScroll;
        selectedIndex = index;
        refreshItemView();
        if (changed && onWheelViewListener != null) {
            onWheelViewListener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView tv = (TextView) itemsLayout.getChildAt(i);
            // The leading offset blank rows shift children by offset, so item index i is child i +
            // offset.
            boolean focus = i == selectedIndex + offset;
            tv.setTextColor(focus ? textColorFocus : textColorNormal);
            tv.setTextSize(focus ? textSize : textNormalSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollStopCheck);
            // Each release replaces any pending snap, which runs 200 ms later unless a fling
            // reschedules it.
            postDelayed(scrollStopCheck, 200);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel at a third of the given velocity, and the snap then runs 500 ms later,
        // replacing the one posted on release.
        super.fling(velocityY / 3);
        removeCallbacks(scrollStopCheck);
        postDelayed(scrollStopCheck, 500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineVisible && itemHeight > 0) {
            // The canvas is in content coordinates, so scrollY is added to keep the two lines
            // fixed around the centre row; with offset 1 they sit one and two rows below the
            // visible top.
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
