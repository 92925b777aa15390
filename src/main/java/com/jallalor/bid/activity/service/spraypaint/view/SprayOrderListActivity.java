/*
 * Shows a spray-paint order list as five status tabs over a pager of fragments, for one car passed
 * in through the launching intent. luanch packs the car into the intent, and initView reads it
 * back, binds the views and builds the pager adapter with it, so every page fragment receives the
 * same car. A tap on any tab label goes through switchTabsClick to switchOrderItem, which restyles
 * the labels and jumps the pager to the matching page. The back arrow finishes the activity.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;

public class SprayOrderListActivity extends BaseWashActivity {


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
    private CarChildMaintainInfo carInfo;
    private SprayOrderListPagerAdapter mPagerAdapter;


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an activity, and
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen in its
     * task. The car travels as the extra "carInfo", which initView reads back.
     */
    public static void luanch(Context context, CarChildMaintainInfo carInfo) {
        Intent intent = new Intent(context, SprayOrderListActivity.class);
        intent.putExtra("carInfo",carInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_wahs_orderlist);
        // Binding must follow setContentView so the views exist, and must come before iniUi, which
        // uses the bound fields.
        ButterKnife.bind(this);
        // carInfo is null when the intent has no "carInfo" extra, and it is passed to the adapter
        // unchanged either way.
        carInfo = (CarChildMaintainInfo) getIntent().getSerializableExtra("carInfo");
        iniUi();
    }

    @Override
    public void setListener() {

    }

    @SuppressLint("InflateParams")
    private void iniUi() {
        mTvTitle.setText("订单列表");
        mTvRight.setVisibility(View.INVISIBLE);
        mPagerAdapter = new SprayOrderListPagerAdapter(getSupportFragmentManager(), this, carInfo);
        mScrollView.setAdapter(mPagerAdapter);
        // With five pages, a limit of 5 keeps every page's fragment alive. From page 0 the
        // farthest page, 4, is still in range, so switching tabs never tears down and rebuilds a
        // list.
        mScrollView.setOffscreenPageLimit(5);
    }

    @Override
    public void initData() {

    }



    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    /**
     * Resets all five labels to the gray background and text colour first, so exactly one is
     * highlighted after a known id. On an unknown id the default branch leaves all of them gray
     * and the pager where it was. Page indices 0 to 4 follow the adapter's tab order: for example,
     * tv_wait_pay highlights that label and shows page 2. The false argument jumps to the page
     * without the slide animation.
     */
    private void switchOrderItem(int viewId) {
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

        switch (viewId) {
            //全部
            case R.id.tv_all:
                mTvAll.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(0, false);
                break;
            //已支付
            case R.id.tv_payed:
                mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1, false);
                break;
            //待支付
            case R.id.tv_wait_pay:
                mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2, false);
                break;
            //已取消
            case R.id.tv_cancel:
                mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3, false);
                break;
            //已完结
            case R.id.tv_finish:
                mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4, false);
                break;
            default:
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_payed, R.id.tv_wait_pay, R.id.tv_cancel, R.id.tv_finish})
    public void switchTabsClick(View view) {
        // Each tab's own id selects its page, so adding a tab needs an id in the OnClick list, a
        // case in switchOrderItem and a page in the adapter.
        switchOrderItem(view.getId());
    }
}
