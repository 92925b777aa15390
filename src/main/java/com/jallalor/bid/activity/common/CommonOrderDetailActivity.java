/*
 * Shows a two-page detail screen. Page 0 is a fragment supplied by the caller, and page 1 is a
 * GoldStoreFragment for the shop id. launch puts the shop id (and optionally a title) in the
 * intent extras and posts the fragment as a sticky event. onGetBundle reads them back into fields
 * and finishes with a toast when no fragment arrives. initUI builds the pager adapter from those
 * fields, so they must be set before it runs. Clicking a tab title calls switchTabs, which
 * recolours the titles, toggles the underline views and jumps the non-scrolling pager to the
 * matching page.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 保养/维修详情
 */

public class CommonOrderDetailActivity extends BaseMVPActivity {
    /**
     * Intent extra keys shared by both launch overloads and onGetBundle.
     */
    private final static String BUSINESS_ID = "businessId";
    private final static String TITLE_NAME = "titleName";
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    /**
     * Set only from the sticky FragmentParams in onGetBundle. It becomes page 0 of the adapter.
     */
    private BaseFragment orderDetailFragment;//订单fragment
    private String businessId;//店铺id
    private String titleName;//详情页面名称

    /**
     * 启动这个Activity
     *
     * @param activity
     * @param businessId 店铺id
     */
    public static void launch(Activity activity, BaseFragment detailFragment, String businessId) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        // The fragment instance travels through the sticky event, not the intent. Only the string
        // values go into the extras.
        EvenBusManager.getInstance().postSticky(new FragmentParams(detailFragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 启动这个Activity
     *
     * @param activity
     * @param detailFragment
     * @param businessId     店铺id
     * @param titleName      显示title名称
     */
    public static void launch(Activity activity, BaseFragment detailFragment, String businessId, String titleName) {
        Intent intent = new Intent(activity, CommonOrderDetailActivity.class);
        intent.putExtra(BUSINESS_ID, businessId);
        // When the three-argument overload is used instead, TITLE_NAME is absent, getStringExtra
        // yields null, and initUI keeps the layout's default title.
        intent.putExtra(TITLE_NAME, titleName);
        EvenBusManager.getInstance().postSticky(new FragmentParams(detailFragment));
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        // getSticky returns the most recently posted FragmentParams, or null if none has been
        // posted.
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (fragmentParams != null) {
            orderDetailFragment = fragmentParams.getFragment();
        }
        // A null fragment means page 0 would be empty, so the screen reports the error and closes.
        if (orderDetailFragment == null) {
            showToast("详情页面不能为空");
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Both null and "" leave the title text from the layout unchanged.
        if (!TextUtils.isEmpty(titleName)) {
            mTvMainTainTitleDetail.setText(titleName);
        }
        // The detail tab starts out bold, matching page 0 being the first page shown.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        CommonOrderDetailFragmentAdapter adapter = new CommonOrderDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(adapter);
        // The right-hand area starts hidden. switchTabs hides it again on the shops tab and never
        // shows it.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View v) {
        // Forwards the clicked view's id, which is one of the two tab title ids bound to this
        // handler.
        switchTabs(v.getId());
    }

    /**
     * 显示当前View
     *
     * @param resId
     */
    private void switchTabs(int resId) {
        // Both titles are reset to black first, so only the branch below turns the selected one
        // orange. An unknown id leaves both black with no page change.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (resId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The guard skips a redundant move, and false jumps to the page without animation.
                if (mScrollView.getCurrentItem() != 0)
                    mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1)
                    mScrollView.setCurrentItem(1, false);
                break;
        }
    }


    //==========================FragmentAdapter====================================

    private class CommonOrderDetailFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Always two pages: index 0 is the caller's fragment, and index 1 is the gold store
         * fragment.
         */
        private BaseFragment[] tabs;

        private CommonOrderDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
            tabs = new BaseFragment[2];
            tabs[0] = orderDetailFragment;
            tabs[1] = new GoldStoreFragment();
            Bundle bundleGoldStore = new Bundle();
            // The shop id reaches GoldStoreFragment through onGetBundle with a "shopId" key, not
            // through setArguments.
            bundleGoldStore.putString("shopId", businessId);
            tabs[1].onGetBundle(bundleGoldStore);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the fragment manager has no fragment
            // for that position yet, so these same two instances are reused.
            return tabs[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
