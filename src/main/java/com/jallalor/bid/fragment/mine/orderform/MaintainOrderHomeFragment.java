/*
 * Shows orders in a pager that cannot be swiped, with five tab labels above it. initView inflates
 * the layout and binds the labels and the pager. initData fills the pager with an adapter, so it
 * needs that binding to have happened first. A tap on a tab goes through switchTabsClick to
 * switchOrderItem, which turns every tab grey, highlights the tapped one and jumps the pager to
 * the matching page, 0 to 4.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.ui.R;

public class MaintainOrderHomeFragment extends BaseFragment {
    /**
     * The tab ids come from the app's R, but scrollView comes from the imported com.jallalor.ui.R.
     * Every id must exist in frag_maintain_orderhome, or binding fails.
     */
    @BindView(com.jallalor.bid.activity.R.id.tv_all)
    TextView mTvAll;
    @BindView(com.jallalor.bid.activity.R.id.tv_payed)
    TextView mTvPayed;
    @BindView(com.jallalor.bid.activity.R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(com.jallalor.bid.activity.R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.jallalor.bid.activity.R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    @SuppressLint("InflateParams")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root's layout params from the XML are not applied against
        // container. The SuppressLint annotation silences the lint warning about this.
        View view = inflater.inflate(com.jallalor.bid.activity.R.layout.frag_maintain_orderhome, null);
        // Fills the annotated fields and attaches the tab click listeners for this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The pages are fragments nested in this one, so the adapter uses the child fragment
        // manager rather than the activity's.
        WashOrderListViewPagerAdapter washOrderListViewPagerAdapter = new WashOrderListViewPagerAdapter(getChildFragmentManager(), activity,true);
        mScrollView.setAdapter(washOrderListViewPagerAdapter);
        // A limit of 5 on each side covers every page the five tabs can reach, so pages already
        // created stay alive when the user switches tabs.
        mScrollView.setOffscreenPageLimit(5);

    }

    @Override
    public void setListener() {

    }

    private void switchOrderItem(int switchId) {

        // Every tab is reset before one is highlighted, so only the tapped tab ends up yellow,
        // whichever tab was active before.
        mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_gray);
        mTvAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));

        // Each case maps a tab to a page index that must match the adapter's page order. For
        // example, tapping tv_wait_pay selects page 2. An id with no matching case leaves all tabs
        // grey and the pager where it was.
        switch (switchId) {
            case com.jallalor.bid.activity.R.id.tv_all:
                mTvAll.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                // Passing false jumps straight to the page without a scroll animation.
                mScrollView.setCurrentItem(0, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_payed:
                mTvPayed.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_wait_pay:
                mTvWaitPay.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_cancel:
                mTvCancel.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            case com.jallalor.bid.activity.R.id.tv_finish:
                mTvFinish.setBackgroundResource(com.jallalor.bid.activity.R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
        }
    }

    @OnClick({com.jallalor.bid.activity.R.id.tv_all, com.jallalor.bid.activity.R.id.tv_payed, com.jallalor.bid.activity.R.id.tv_wait_pay, com.jallalor.bid.activity.R.id.tv_cancel, com.jallalor.bid.activity.R.id.tv_finish})
    public void switchTabsClick(View v) {
        // The clicked view's id is what chooses the tab and page.
        switchOrderItem(v.getId());
    }

}
