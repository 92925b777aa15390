/*
 * Fragment that builds, in code, a ViewPager with an indicator row laid over it, and pages through
 * the ImageViews handed to setData. In cycle mode the page list carries a copy at each end.
 * realIndex maps a pager position to the real image, and when scrolling settles on a copy the
 * pager jumps without animation to the matching real page. In wheel mode a main-thread Handler
 * reposts wheelRunnable every time milliseconds to advance one page. onCreateView must run before
 * setData or setIndicatorCenter, since both use the views it creates.
 */
package com.jallalor.bid.view;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播（在布局中以 fragment 引用）。循环时 views 首尾各多一张：
 * 末图、图1 … 图n、首图，滑到两端时无动画跳回对应的真实页。
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(String url, int position, View imageView);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> views = new ArrayList<ImageView>();
    private List<String> urls = new ArrayList<String>();
    private ImageView[] indicators = new ImageView[0];
    private ImageCycleViewListener listener;

    private boolean isCycle;
    private boolean isWheel;
    private boolean isMaintain;
    private int time = 5000;
    private int currentPosition;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the fragment is detached, wheel mode is off, or there
            // is at most one page.
            if (getActivity() != null && isWheel && views.size() > 1) {
                // The modulo keeps the next position in range; in cycle mode, stepping onto the
                // trailing copy lets the idle-state handler jump back to position 1.
                viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(0, 0, 20, 20);
        root.addView(indicatorLayout, lp);
        return root;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
    }

    /**
     * 保养详情页的样式：指示点使用选中/未选中图标，否则使用圆点
     */
    public void setMaintain(boolean maintain) {
        isMaintain = maintain;
    }

    /**
     * 自动翻页间隔（毫秒）
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * The value replaces the default bottom-right gravity entirely, so the vertical placement must
     * be included as well.
     */
    public void setIndicatorCenter(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = gravity;
        indicatorLayout.setLayoutParams(lp);
    }

    /**
     * @param views    页面图片，循环时首尾各多一张
     * @param urls     图片地址（真实页）
     * @param listener 点击回调，可为 null
     */
    public void setData(List<ImageView> views, List<String> urls, ImageCycleViewListener listener) {
        this.views.clear();
        this.views.addAll(views);
        this.urls = urls == null ? new ArrayList<String>() : urls;
        this.listener = listener;

        // The indicator count leaves out the two end copies in cycle mode; with fewer than two
        // views it would be negative, so the array size is clamped to zero below.
        int count = isCycle ? views.size() - 2 : views.size();
        indicatorLayout.removeAllViews();
        indicators = new ImageView[Math.max(count, 0)];
        for (int i = 0; i < indicators.length; i++) {
            ImageView dot = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(6, 0, 6, 0);
            indicatorLayout.addView(dot, lp);
            indicators[i] = dot;
        }
        indicatorLayout.setVisibility(indicators.length > 1 ? View.VISIBLE : View.GONE);

        viewPager.setAdapter(new CyclePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                setIndicator(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits until scrolling has fully stopped, so the swap to the real page
                // is not seen mid-animation; with five views, settling on 0 moves to 3 and
                // settling on 4 moves to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && CycleViewPager.this.views.size() > 2) {
                    int last = CycleViewPager.this.views.size() - 1;
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(last - 1, false);
                    } else if (currentPosition == last) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // Cycle mode starts on position 1, the first real image, rather than on the leading copy.
        currentPosition = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        setIndicator(realIndex(currentPosition));

        // Any post pending from an earlier setData is removed first, so repeated calls do not
        // stack several timers.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /**
     * With five views (three real), position 0 gives ((-1 % 3) + 3) % 3 = 2, position 1 gives 0
     * and position 4 gives 0. Adding count keeps Java's negative remainder out of the result.
     * Outside cycle mode, or with two or fewer views, the position is returned as is.
     */
    private int realIndex(int position) {
        if (!isCycle || views.size() <= 2) {
            return position;
        }
        int count = views.size() - 2;
        return ((position - 1) % count + count) % count;
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.length; i++) {
            // isMaintain picks the icon pair; only the dot at the selected index gets the
            // highlighted drawable, so an out-of-range index leaves every dot plain.
            if (isMaintain) {
                indicators[i].setImageResource(i == selected ? R.drawable.ic_current : R.drawable.ic_next);
            } else {
                indicators[i].setImageResource(i == selected ? R.drawable.bidshared_dot_selected : R.drawable.bidshared_dot_normal);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the callback here stops the auto-advance from touching a pager whose view is
        // gone.
        handler.removeCallbacks(wheelRunnable);
        super.onDestroyView();
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = views.get(position);
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click maps the pager position to the real index, and passes null as
                        // the url when urls is shorter than that index.
                        int index = realIndex(position);
                        listener.onImageClick(index < urls.size() ? urls.get(index) : null, index, imageView);
                    }
                });
            }
            // A reused view can still have a parent when it is instantiated again; it is detached
            // first because adding a view that already has a parent throws.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
