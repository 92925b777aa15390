/*
 * Supplies the five order-status pages for the list screen's pager, each one a
 * SprayOrderListFragment that is told its tab index and the car.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.core.appui.BaseFragment;

public class SprayOrderListPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs = {"全部", "已支付", "待支付", "已取消", "已完结"};
    private String[] tabsInt = {"0", "1", "2", "3", "4"};


    private Context mContext;
    private CarChildMaintainInfo carInfo;

    public SprayOrderListPagerAdapter(FragmentManager fm, Context context, CarChildMaintainInfo carInfo) {
        super(fm);
        mContext = context;
        this.carInfo = carInfo;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the fragment with no arguments; its tab and car arrive afterwards through
        // instantiateItem.
        return Fragment.instantiate(mContext, SprayOrderListFragment.class.getName());
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The superclass returns the fragment the FragmentManager already holds for this position,
        // such as one restored after recreation, or else calls getItem. In either case onGetBundle
        // then hands it the tab string and the car, for example "2" for position 2.
        Bundle bundle = new Bundle();
        bundle.putString("tab", tabsInt[position]);
        bundle.putSerializable("carInfo", carInfo);
        BaseFragment f = (SprayOrderListFragment) super.instantiateItem(container, position);
        f.onGetBundle(bundle);
        return f;
    }
}
