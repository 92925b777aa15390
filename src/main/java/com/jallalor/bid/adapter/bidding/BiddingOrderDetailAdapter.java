/*
 * Builds a fixed two-page fragment pager for one bidding order. The constructor creates both
 * fragments up front and hands each its arguments through onGetBundle: page 0 gets the bidding
 * record and technician models, and page 1 gets the technician's business id under "shopId".
 * getItem then returns the stored fragment by index.
 */
package com.jallalor.bid.adapter.bidding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.bidding.BiddingOrderDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

public class BiddingOrderDetailAdapter extends FragmentPagerAdapter {
    private BaseFragment[] tabs = new BaseFragment[2];
    private Context mContext;
    public BiddingOrderDetailAdapter(FragmentManager fm, BiddingRecordModel mBiddingRecordModel, GoldTechnicianModel mGoldTechnicianModel) {
        super(fm);
        tabs[0] = new BiddingOrderDetailFragment();
        tabs[1] = new GoldStoreFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("recordBean",mBiddingRecordModel);
        bundle.putSerializable("technianBean",mGoldTechnicianModel);

        // The technician model must not be null, since its business id is read here.
        Bundle bundleShopId = new Bundle();
        bundleShopId.putString("shopId", mGoldTechnicianModel.getBusiness_id());

        tabs[0].onGetBundle(bundle);
        tabs[1].onGetBundle(bundleShopId);

    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions are 0 and 1; any other index throws ArrayIndexOutOfBoundsException.
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
