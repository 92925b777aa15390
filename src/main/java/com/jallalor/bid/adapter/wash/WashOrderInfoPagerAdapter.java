/*
 * Backs a two-page pager for one wash order: order details first, the shop's store page second.
 * Both fragments are built once in the constructor and given their arguments through onGetBundle,
 * so later pages only hand back these instances.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.fragment.wash.OrderInfoFragment;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseFragment;

public class WashOrderInfoPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Slot 0 holds the order-info fragment and slot 1 the store fragment. The array length fixes
	 * the page count at two.
	 */
	private BaseFragment[] tabs = new BaseFragment[2];
	private Context mContext;
	private WashOrderBean orderListBean;
	/**
	 * The order bean must not be null, because getBusinessId is read from it here. The whole order
	 * travels as a Serializable under "orderMessage", while the store page only gets the business
	 * id under "shopId".
	 */
	public WashOrderInfoPagerAdapter(FragmentManager fm,Context context,WashOrderBean orderListBean) {
		super(fm);
		mContext = context;
		this.orderListBean = orderListBean;
		tabs[0]=new OrderInfoFragment();
		tabs[1]=new GoldStoreFragment();
		Bundle orderInfoFragBundle = new Bundle();
		orderInfoFragBundle.putSerializable("orderMessage",orderListBean);
		Bundle goldStoreFragBundle = new Bundle();
		goldStoreFragBundle.putString("shopId",orderListBean.getBusinessId());
		tabs[0].onGetBundle(orderInfoFragBundle);
		tabs[1].onGetBundle(goldStoreFragBundle);
	}

	@Override
	public int getCount() {
		return tabs.length;
	}

	@Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
        // this page yet. In that case the prebuilt instance for the position is returned.
        return tabs[position];
    }

	@Override
	@NonNull
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
