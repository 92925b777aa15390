// Stand-in for RollViewPager (com.jude.rollviewpager.adapter.StaticPagerAdapter): a PagerAdapter
// whose pages are made once by getView and then bound in onBind.
package com.jude.rollviewpager.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    private final SparseArray<View> mViews = new SparseArray<>();

    public abstract View getView(ViewGroup container, int position);

    public void onBind(View view, int position) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view == null) {
            view = getView(container, position);
            mViews.put(position, view);
        }
        container.addView(view);
        onBind(view, position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        mViews.clear();
        super.notifyDataSetChanged();
    }
}
