/*
 * Serves a fixed array of fragments as pages; getItem returns the element at that index and
 * getCount returns the array length.
 */
package com.jallalor.bid.adapter.insurance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 投保信息的分页，页序即数组顺序
 */
public class InsuranceInfoAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so replacing an element later changes what getItem returns.
     */
    private final Fragment[] fragments;

    public InsuranceInfoAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
