/*
 * Feeds a ViewPager exactly two fragments, passed to the constructor and kept in fixed order: the
 * first at page 0 and the second at page 1. getItem hands back those same instances, so the count
 * is always 2.
 */
package com.jallalor.bid.adapter.detection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.base.BaseFragment;

public class FreeDetectionHomeAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private BaseFragment[] tabs = new BaseFragment[2];

    public FreeDetectionHomeAdapter(FragmentManager fm, BaseFragment goldStoreFrag, BaseFragment jbtFrag) {
        super(fm);
        tabs[0] = goldStoreFrag;
        tabs[1] = jbtFrag;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 or 1 throws ArrayIndexOutOfBoundsException.
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
