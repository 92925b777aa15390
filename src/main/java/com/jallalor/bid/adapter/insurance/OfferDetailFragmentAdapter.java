/*
 * Pager adapter whose constructor creates two tab fragments, an offer-detail fragment and a store
 * fragment, and passes each the same business id through onGetBundle. The id is stored under a
 * different key for each fragment, so each fragment must read it back with its own key.
 */
package com.jallalor.bid.adapter.insurance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.core.appui.BaseFragment;

public class OfferDetailFragmentAdapter extends FragmentPagerAdapter {
    private static final String ORDER_NUM = "orderNumber";
    private static final String BID_ID = "biddingId";
    private static final String ORDER_STATE = "orderState";
    /**
     * Fixed two-slot array: index 0 holds the offer detail and index 1 the store.
     */
    private BaseFragment[] tabs = new BaseFragment[2];


    public OfferDetailFragmentAdapter(FragmentManager fm, String businessId) {
        super(fm);
        tabs[0] = new OfferDetailFragment();
        tabs[1] = new GoldStoreFragment();

        Bundle orderBundle = new Bundle();
        // The offer tab gets the id as a Serializable under "orderMessage", while the store tab
        // gets it as a plain String under "shopId".
        orderBundle.putSerializable("orderMessage", businessId);

        Bundle shopBundle = new Bundle();
        shopBundle.putString("shopId", businessId);

        tabs[0].onGetBundle(orderBundle);
        tabs[1].onGetBundle(shopBundle);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
