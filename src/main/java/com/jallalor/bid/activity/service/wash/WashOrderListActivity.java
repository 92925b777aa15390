/*
 * Shows the user's wash orders as a paged view with five tab labels above it. initView sets the
 * layout, binds the views with ButterKnife and then calls iniUi, which attaches
 * WashOrderListViewPagerAdapter to the NoScrollViewPager. After that it requests GPS location
 * permission, with empty callbacks. A tab tap reaches switchTabsClick, which passes the view id to
 * switchOrderItem: every tab is reset to the gray style, then the tapped tab is highlighted and
 * the pager jumps to that tab's page. The back view finishes the activity.
 */
package com.jallalor.bid.activity.service.wash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.wash.WashOrderListViewPagerAdapter;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;

/**
 * @title 功能描述：我的洗车订单
 */
public class WashOrderListActivity extends BaseWashActivity {
    /**
     * These fields are not private because the binder in this package assigns them directly.
     */
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_payed)
    TextView mTvPayed;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    /**
     * Created once in iniUi; its pages are fragments managed by the support fragment manager.
     */
    private WashOrderListViewPagerAdapter mWashOrderListViewPagerAdapter;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void luanch(Activity activity) {
        Intent intent = new Intent(activity, WashOrderListActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding needs the required views
        // to exist, and iniUi then uses the bound fields.
        setContentView(R.layout.act_wahs_orderlist);
        ButterKnife.bind(this);
        iniUi();

        // Both permission callbacks are empty, so the screen behaves the same whether the
        // permission is granted or denied.
        PermissionUtils.getRequestGpsLocationPermission(context,mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    @Override
    public void setListener() {

    }

    @SuppressLint("InflateParams")
    private void iniUi() {
        mTvTitle.setText("洗车订单");
        mTvRight.setVisibility(View.INVISIBLE);
        // The adapter gets the support fragment manager, which hosts its fragment pages.
        mWashOrderListViewPagerAdapter = new WashOrderListViewPagerAdapter(getSupportFragmentManager(), this);
        mScrollView.setAdapter(mWashOrderListViewPagerAdapter);
        //防止重新加载
        mScrollView.setOffscreenPageLimit(5);
    }


    @Override
    public void initData() {
    }

    /**
     * Resets all five tabs to the gray background and dark text, then highlights only the one
     * whose id matches. The page index follows the tab order: all 0, payed 1, wait_pay 2, cancel
     * 3, finish 4. For example, tapping tv_wait_pay leaves four tabs gray, gives that tab the
     * yellow background and orange text, and shows page 2.
     */
    private void switchOrderItem(int id) {
        mTvAll.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));


        switch (id) {
            case R.id.tv_all:
                mTvAll.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                // Passing false switches the page without the smooth-scroll animation.
                mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tv_payed:
                mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            case R.id.tv_wait_pay:
                mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            case R.id.tv_cancel:
                mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            case R.id.tv_finish:
                mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
            // An unknown id leaves every tab gray and the current page unchanged.
            default:
                break;
        }
    }

    //****************************************************点击事件*****************************************************
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Closes this screen and returns to the previous one.
        finish();
    }

    @OnClick({R.id.tv_all, R.id.tv_payed, R.id.tv_wait_pay, R.id.tv_cancel, R.id.tv_finish})
    public void switchTabsClick(View view) {
        // One handler serves all five tab views; only the view id tells them apart.
        switchOrderItem(view.getId());
    }
}
