/*
 * Drives a five-tab order list, where every tab is a new list fragment filtered by a status code.
 * The constructor flag picks the fragment type: wash-order lists by default, maintenance-order
 * lists when it is true. Each time a page is instantiated, its status code is pushed to the
 * fragment through onGetBundle.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.mine.orderform.MaintainOrderTabFragment;
import com.jallalor.bid.fragment.wash.WashOrderListFragment;

public class WashOrderListViewPagerAdapter extends FragmentPagerAdapter {
	private String[] tabs = {"全部", "已支付", "待支付", "已取消", "已完结" };//0全部 1已支付  2待支付  3已取消 4已完结
	/**
	 * Runs in parallel with tabs, so index i gives both the title and the code. For example,
	 * position 2 gives the title "待支付" and the code "2".
	 */
	private String[] tabsInt = {"0", "1", "2", "3", "4" };//0全部 1已支付  2待支付  3已取消 4已完结
	private Context mContext;
	private boolean maintainOrder;

	/**
	 * Leaves maintainOrder false, so this constructor always yields wash-order pages.
	 */
	public WashOrderListViewPagerAdapter(FragmentManager fm,Context context) {
		super(fm);
		mContext = context;
	}

	public WashOrderListViewPagerAdapter(FragmentManager fm, Context context, boolean maintainOrder) {
		super(fm);
		mContext = context;
		this.maintainOrder = maintainOrder;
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
		// Fragment.instantiate builds the class by reflection, which needs a public no-argument
		// constructor. Every position gets the same fragment class, and the tab code is supplied
		// later in instantiateItem.
		return !maintainOrder ? Fragment.instantiate(mContext, WashOrderListFragment.class.getName())
				: Fragment.instantiate(mContext, MaintainOrderTabFragment.class.getName());
	}

	@Override
	@NonNull
	public Object instantiateItem(ViewGroup container, int position) {
		// A new Bundle is built each time, because the base call may return a fragment the
		// FragmentManager already holds rather than calling getItem.
		Bundle bundle = new Bundle();
		bundle.putString("tab",tabsInt[position]);
		android.support.v4.app.Fragment f;
		if(!maintainOrder) {
			// This cast must match the type getItem builds for the same maintainOrder value, or it
			// throws ClassCastException.
			f= (WashOrderListFragment) super.instantiateItem(container, position);
			((WashOrderListFragment) f).onGetBundle(bundle);
		} else {
			f = (MaintainOrderTabFragment) super.instantiateItem(container, position);
			((MaintainOrderTabFragment) f).onGetBundle(bundle);
		}
		return f;
	}
}
