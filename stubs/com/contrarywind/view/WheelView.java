// Stand-in for contrarywind WheelView 4 (com.contrarywind.view.WheelView): a vertical wheel of text
// items drawn on a canvas. Dragging turns it; on release it settles on the nearest item, which
// becomes the selection and is reported to the listener (on the main thread).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Items are drawn flat, all at one size, and no label text can be set, whereas the library's wheel
 * draws outer items bent away as on a turning drum.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint();
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSelectedItem;
    private boolean mCyclic = true;
    private int mTextXOffset;
    private float mScrollOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintOuter.setColor(0xffa8a8a8);
        mPaintCenter.setColor(0xff2a2a2a);
        mPaintDivider.setColor(0xffd5d5d5);
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mSelectedItem = 0;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        mSelectedItem = currentItem;
        mScrollOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return mSelectedItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        mPaintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mPaintOuter.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        mPaintCenter.setColor(textColorCenter);
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = (int) (textXOffset * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** In sp-like units: scaled by the screen density. */
    public final void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().density;
        mPaintOuter.setTextSize(px);
        mPaintCenter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mPaintCenter.getTextSize() * LINE_SPACING;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, mPaintDivider);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, mPaintDivider);
        if (count == 0) {
            return;
        }
        float x = getWidth() / 2f + mTextXOffset;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - mScrollOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? mPaintCenter : mPaintOuter;
            canvas.drawText(textAt(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * No fling or tap handling exists here: a drag moves the wheel only as far as the finger went,
     * whereas the library keeps scrolling with the fling speed and scrolls to a tapped item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                if (!mCyclic) {
                    float itemHeight = itemHeight();
                    float min = -mSelectedItem * itemHeight;
                    float max = (count() - 1 - mSelectedItem) * itemHeight;
                    mScrollOffset = Math.max(min, Math.min(max, mScrollOffset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Lands on the item nearest to the centre and reports it. */
    private void settle() {
        int count = count();
        int moved = Math.round(mScrollOffset / itemHeight());
        int index = mSelectedItem + moved;
        index = mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        mSelectedItem = index;
        mScrollOffset = 0;
        invalidate();
        final int selected = index;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(selected);
                }
            }
        });
    }
}
