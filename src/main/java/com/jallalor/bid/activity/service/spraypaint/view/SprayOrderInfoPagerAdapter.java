/*
 * Supplies a two-page pager: the spray order detail fragment first, then a GoldStoreFragment for
 * the order's business. Both fragments are created in the constructor and receive their data there
 * through onGetBundle, and getItem hands back these same instances.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;

public class SprayOrderInfoPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private MetalOrderInfo orderListBean;
    /**
     * Fixed at two entries; getCount reports this length, so positions 0 and 1 are the only valid
     * ones.
     */
    private Fragment[] tabs = new Fragment[2];

    public SprayOrderInfoPagerAdapter(FragmentManager fm, Context context, MetalOrderInfo orderListBean, CarChildMaintainInfo carInfo) {
        super(fm);
        mContext = context;
        this.orderListBean = orderListBean;
        SprayOrderInfoFragment orderInfoFragment = new SprayOrderInfoFragment();
        GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
        tabs[0] = orderInfoFragment;
        tabs[1] = goldStoreFragment;

        Bundle bundle1 = new Bundle();
        // These keys must match what SprayOrderInfoFragment.onGetBundle reads: ORDER_MESSAGE and
        // "carInfo".
        bundle1.putSerializable(SprayOrderInfoFragment.ORDER_MESSAGE, orderListBean);
        bundle1.putSerializable("carInfo", carInfo);

        Bundle bundle2 = new Bundle();
        // The second page gets only the order's business id, under "shopId".
        bundle2.putString("shopId", orderListBean.getBusinessId());

        // Data is handed over by calling onGetBundle directly, not through fragment arguments.
        orderInfoFragment.onGetBundle(bundle1);
        goldStoreFragment.onGetBundle(bundle2);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment for that position is already
        // attached.
        return tabs[position];
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Defers entirely to FragmentPagerAdapter.
        return super.instantiateItem(container, position);
    }
}
