/*
 * Wraps one content view between a header and a footer TextView that the layout adds itself, and
 * moves all three by one shared vertical offset. dispatchTouchEvent turns finger movement into
 * pullDownY (positive) or pullUpY (negative), moves state through changeState and, on release,
 * calls onRefresh or onLoadMore. onLayout places the views from those offsets, hide animates them
 * back to a rest position, and refreshFinish shows the result and, after refreshResultDelay, sets
 * DONE and collapses. State, offsets and hideAnimator are shared by these paths on the main
 * thread.
 */
package com.jallalor.ui.pullrefreshandload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallalor.ui.pullrefreshandload.view.Pullable;

/**
 * 下拉刷新、上拉加载的布局。唯一的子视图是内容（实现 Pullable），头部和底部由本布局自己添加。
 * 下拉超过头部高度后松手回调 onRefresh，上拉超过底部高度后松手回调 onLoadMore，
 * 数据处理完后调用 refreshFinish 收起。
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT and RELEASE_TO_* describe a drag, REFRESHING and LOADING hold until refreshFinish, and
     * DONE keeps the result text until the view collapses or a new touch starts.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private OnRefreshListener mListener;
    /**
     * The sum of pullDownY and pullUpY is the offset used by onLayout.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Y of the previous event, so each move adds only the change since then.
     */
    private float lastY;
    /**
     * Divisor for finger movement: 2 at rest, recomputed after every move and reset to 2 on
     * release.
     */
    private float radio = 2;
    /**
     * 多点触控时不处理滑动
     */
    private boolean multiTouch = false;
    private long refreshResultDelay = 1000;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    /**
     * 头部、底部的高度，拉过这个距离松手才刷新、加载
     */
    private final int stateViewHeight;
    private final TextView refreshView;
    private final TextView loadmoreView;
    /**
     * Kept so a touch, refresh() or another hide() can cancel a running collapse before changing
     * the offset.
     */
    private ValueAnimator hideAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * DONE followed by a collapse; hide's end listener turns DONE into INIT once both offsets
     * reach 0.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            changeState(DONE);
            hide();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60dp in pixels, e.g. 180 px at density 3.
        stateViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        refreshView = createStateView(context, stateViewHeight);
        loadmoreView = createStateView(context, stateViewHeight);
        addView(refreshView);
        addView(loadmoreView);
        changeState(INIT);
    }

    private static TextView createStateView(Context context, int height) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(0xFF666666);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 刷新（或加载）结果显示的时间，0 表示立即收起
     */
    public void setRefreshResultDelay(long delay) {
        this.refreshResultDelay = delay;
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullUpDown(boolean enable) {
        this.pullDownEnable = enable;
    }

    /**
     * 是否可以上拉加载
     */
    public void setPullUpMore(boolean enable) {
        this.pullUpEnable = enable;
    }

    /**
     * 不用下拉，直接进入刷新并回调 onRefresh
     */
    public void refresh() {
        // A pending finish or running collapse is dropped first so it cannot pull the header back
        // to 0.
        handler.removeCallbacks(finishRunnable);
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        pullUpY = 0;
        // The header is pinned at full height with no animation; requestLayout applies it.
        pullDownY = stateViewHeight;
        changeState(REFRESHING);
        requestLayout();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 刷新或加载完成
     *
     * @param result SUCCEED 或 FAIL
     */
    public void refreshFinish(int result) {
        handler.removeCallbacks(finishRunnable);
        // Only LOADING writes to the footer; every other state, INIT included, shows the result in
        // the header.
        if (state == LOADING) {
            loadmoreView.setText(result == SUCCEED ? "加载成功" : "加载失败");
        } else {
            refreshView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        }
        // Waits only when there is a delay and the header or footer is still out; otherwise DONE
        // and the collapse happen at once. Example: after a release past the header pullDownY
        // rests at stateViewHeight, so with the default 1000 ms the result shows for one second.
        if (refreshResultDelay > 0 && (pullDownY > 0 || pullUpY < 0)) {
            handler.postDelayed(finishRunnable, refreshResultDelay);
        } else {
            finishRunnable.run();
        }
    }

    /**
     * DONE sets no text, so the result from refreshFinish stays visible; INIT resets both views.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadmoreView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Non-Pullable content never starts a pull; the same holds for contentCanPullUp.
     */
    private boolean contentCanPullDown() {
        if (!pullDownEnable) {
            return false;
        }
        View view = getPullableView();
        return view instanceof Pullable && ((Pullable) view).canPullDown();
    }

    private boolean contentCanPullUp() {
        if (!pullUpEnable) {
            return false;
        }
        View view = getPullableView();
        return view instanceof Pullable && ((Pullable) view).canPullUp();
    }

    /**
     * 松手后回到停留位置：刷新中停在头部高度，加载中停在底部高度，否则收起
     */
    private void hide() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // The header offset is animated while it is out or refreshing, the footer offset
        // otherwise.
        final boolean down = pullDownY > 0 || state == REFRESHING;
        float from = down ? pullDownY : pullUpY;
        // Example: released in REFRESHING at pullDownY 250, the header animates from 250 to
        // stateViewHeight over 200 ms.
        float to = state == REFRESHING ? stateViewHeight
                : state == LOADING ? -stateViewHeight : 0;
        hideAnimator = ValueAnimator.ofFloat(from, to);
        hideAnimator.setDuration(200);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (down) {
                    pullDownY = (Float) animation.getAnimatedValue();
                } else {
                    pullUpY = (Float) animation.getAnimatedValue();
                }
                requestLayout();
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also reaches onAnimationEnd; this check keeps a cancelled collapse from
                // resetting while an offset is non-zero.
                if (state == DONE && pullDownY == 0 && pullUpY == 0) {
                    changeState(INIT);
                }
            }
        });
        hideAnimator.start();
    }

    /**
     * The pull is handled before the event goes on to the children, and true is returned so this
     * layout receives the whole gesture even if the content consumes nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                multiTouch = false;
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                }
                if (state == DONE) {
                    // 结果已显示过，新的拉动重新开始
                    handler.removeCallbacks(finishRunnable);
                    changeState(INIT);
                }
                break;
            // Once a second finger touches, moves are ignored until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!multiTouch) {
                    float dy = (ev.getY() - lastY) / radio;
                    // A header already out follows the finger both ways; a new pull needs a
                    // downward move, no footer out, no load running and content at its top. The
                    // value is clamped to 0..measured height, and the footer branch mirrors this
                    // below 0.
                    if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING && contentCanPullDown())) {
                        pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && contentCanPullUp())) {
                        pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    }
                }
                // lastY advances even during multi-touch so the next move does not jump. The next
                // statement sets radio to 2 + 2·tan(π/2 · pull / height): 2 at rest and 4 at half
                // the height, growing without bound toward full height; max(1, …) avoids dividing
                // by 0 before measurement.
                lastY = ev.getY();
                // 越拉越难拉
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight()) * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                // Crossing stateViewHeight while dragging turns INIT into RELEASE_TO_*, and going
                // back below it turns RELEASE_TO_* or DONE into INIT; REFRESHING and LOADING never
                // change here.
                if (pullDownY > 0 && state != REFRESHING) {
                    if (pullDownY < stateViewHeight && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    } else if (pullDownY >= stateViewHeight && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0 && state != LOADING) {
                    if (-pullUpY < stateViewHeight && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    } else if (-pullUpY >= stateViewHeight && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // 8 px is pulled offset, not finger travel; since radio is at least 2, that takes
                // at least 16 px of movement.
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    // 拉动时不让内容响应点击和长按
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener runs before the collapse animation starts.
                radio = 2;
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                if (pullDownY > 0 || pullUpY < 0) {
                    hide();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: stateViewHeight 180 and pullDownY 100 give an offset of 100, so the header
        // spans -80..100 and the content starts at 100 with its measured size.
        int width = r - l;
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - stateViewHeight, width, offset);
        View content = getPullableView();
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(0, offset, content.getMeasuredWidth(), offset + contentHeight);
        }
        loadmoreView.layout(0, offset + contentHeight, width, offset + contentHeight + stateViewHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(finishRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * The layout stays in REFRESHING or LOADING until refreshFinish is called.
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
