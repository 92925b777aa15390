/*
 * Shows two bidding-record lists, repair and insurance, in a NoScrollViewPager backed by one
 * fragment list, with two text tabs that switch pages. initView must run before initData because
 * the pager field is only set by ButterKnife.bind. initData then fills the list in a fixed order,
 * index 0 repair and index 1 insurance, which the tab handlers and the create-order button rely
 * on.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceBidRecordFragment;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价记录页面
 *
 */
public class BiddingRecordNewActivity extends BaseWashActivity {

    @BindView(R.id.tvRepairBid)
    TextView tvRepairBid;
    @BindView(R.id.tvInsuranceBid)
    TextView tvInsuranceBid;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Shared with BiddingParentRecordAdapter; page indices follow the insertion order in initData.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, BiddingRecordNewActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bid_record_new);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {


    }

    @Override
    public void initData() {
        fragments.add(new BiddingRepairRercordFragment());
        fragments.add(new CarInsuranceBidRecordFragment());
        viewPager.setAdapter(new BiddingParentRecordAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * Selects the repair tab: it gets white text on the bn_tab_bg_tab_def background, the
     * insurance tab reverts to company_color text, and the pager moves to page 0.
     */
    @OnClick(R.id.tvRepairBid)
    public void tvRepairBidClick() {

        tvRepairBid.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvRepairBid.setBackgroundResource(R.drawable.bn_tab_bg_tab_def);
        tvInsuranceBid.setTextColor(ContextCompat.getColor(this, R.color.company_color));
        tvInsuranceBid.setBackgroundResource(R.drawable.bn_tab_edt_tab_select);
        viewPager.setCurrentItem(0);
    }

    /**
     * Mirror of tvRepairBidClick: the insurance tab is highlighted, the repair tab is reset, and
     * the pager moves to page 1.
     */
    @OnClick(R.id.tvInsuranceBid)
    public void tvInsuranceBidClick() {
        tvRepairBid.setTextColor(ContextCompat.getColor(this, R.color.company_color));
        tvRepairBid.setBackgroundResource(R.drawable.bn_tab_edt_tab_def);
        tvInsuranceBid.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvInsuranceBid.setBackgroundResource(R.drawable.bn_tab_bg_tab_select);
        viewPager.setCurrentItem(1);
    }

    /**
     * BiddingPushActivity receives the visible page index, 0 after a repair tab click or 1 after
     * an insurance one.
     */
    @OnClick(R.id.tvCreateOrder)
    public void tvCreateOrderClick(View v) {

        BiddingPushActivity.launch(activity, viewPager.getCurrentItem());
    }

    /**
     * Serves pages straight from the activity's fragment list, so getCount is 2 once initData has
     * run and an index past the list would throw.
     */
    private class BiddingParentRecordAdapter extends FragmentPagerAdapter {
        private BiddingParentRecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
