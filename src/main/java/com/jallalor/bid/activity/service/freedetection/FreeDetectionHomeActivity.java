/*
 * Runs a two-page NoScrollViewPager with two text tabs above it. initView inflates the layout and
 * binds views with ButterKnife. initData then fills the pager through FreeDetectionHomeAdapter
 * with the gold-store and Jbt fragments and requests GPS location permission. Tab clicks go
 * through switchTabs, which restyles both tabs and moves the pager without animation. The map
 * button reads the list held by the current page's fragment and opens GoldMapActivity with it.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.detection.FreeDetectionHomeAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.freedetection.GoldStoreDetectionFragment;
import com.jallalor.bid.fragment.freedetection.JbtDetectionFragment;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.core.base.AppActivityManager;

public class FreeDetectionHomeActivity extends BaseWashActivity {
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tvStore)
    TextView mTvStore;
    @BindView(R.id.viewtvStore)
    View mViewtvStore;
    @BindView(R.id.tvMyself)
    TextView mTvMyself;
    @BindView(R.id.viewtvMyself)
    View mViewtvMyself;
    @BindView(R.id.viwePager)
    NoScrollViewPager mScrollView;
    /**
     * Kept as fields so mapClick can read their lists; they are created in initData and stay null
     * until it runs.
     */
    private JbtDetectionFragment mJbtDetectionFragment;
    private GoldStoreDetectionFragment mGoldStoreDetectionFragment;

    /**
     * Navigation goes through AppActivityManager, given only the calling activity and this class.
     */
    public static void launch(BaseActivity baseActivity) {
        AppActivityManager.getInstance().goTo(baseActivity, FreeDetectionHomeActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_free_detection);
        // Must follow setContentView: the binder looks views up in the inflated layout and fails
        // on any missing required id.
        ButterKnife.bind(this);
        // The store tab starts bold, matching the styling switchTabs gives tvStore when it is
        // selected.
        mTvStore.getPaint().setFakeBoldText(true);

    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        mGoldStoreDetectionFragment = new GoldStoreDetectionFragment();
        mJbtDetectionFragment = new JbtDetectionFragment();
        // The adapter gets the gold-store fragment before the Jbt fragment; mapClick and
        // switchTabs treat page 0 as the gold-store page and page 1 as the Jbt page.
        FreeDetectionHomeAdapter freeDetectionHomeAdapter = new FreeDetectionHomeAdapter(getSupportFragmentManager(), mGoldStoreDetectionFragment, mJbtDetectionFragment);
        mScrollView.setAdapter(freeDetectionHomeAdapter);
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // The back button just closes this activity.
        finish();
    }

    @OnClick(R.id.tv_right)
    public void mapClick() {
        // Page 0 maps gold shops and any other page maps self-check piles; an empty list shows a
        // toast and returns without opening the map.
        if (mScrollView.getCurrentItem() == 0) {
            if (mGoldStoreDetectionFragment.getGoldShopsModelList().size()==0){
                showToast("无金粉店数据");
                return;
            }
            // The shop list is wrapped in a fresh GoldModel and sent with ACTION_CODE_GOLDSHOP.
            GoldModel goldModel = new GoldModel();
            goldModel.setListGoldShops(mGoldStoreDetectionFragment.getGoldShopsModelList());
            GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_GOLDSHOP);
        } else {
            if (mJbtDetectionFragment.getSelfDetectPileList().size()==0){
                showToast("无自助检测桩数据");
                return;
            }
            // Same pattern for the other page: the piles go into a fresh DetectPileListResponse
            // sent with ACTION_CODE_SELFCHECK.
            DetectPileListResponse detectPileListResponse = new DetectPileListResponse();
            detectPileListResponse.setDetectPileList(mJbtDetectionFragment.getSelfDetectPileList());
            GoldMapActivity.launch(activity, detectPileListResponse, GoldMapActivity.ACTION_CODE_SELFCHECK);
        }
    }

    @OnClick(R.id.tvStore)
    public void tvStoreClick() {
        switchTabs(R.id.tvStore);
    }

    @OnClick(R.id.tvMyself)
    public void tvMyselfClick() {
        switchTabs(R.id.tvMyself);
    }

    /**
     * Resets both tabs to black and non-bold first, then highlights only the chosen one, so the
     * result does not depend on the previous selection. Example: tapping tvMyself while on page 0
     * turns it orange and bold, shows only mViewtvMyself and calls setCurrentItem(1, false);
     * tapping it again only restyles. Any other id leaves both tabs reset and the pager unchanged.
     */
    private void switchTabs(int resId) {
        mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvStore.getPaint().setFakeBoldText(false);
        mTvMyself.getPaint().setFakeBoldText(false);
        switch (resId) {
            case R.id.tvStore://金粉店
                mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewtvStore.setVisibility(View.VISIBLE);
                mViewtvMyself.setVisibility(View.INVISIBLE);
                mTvStore.getPaint().setFakeBoldText(true);
                // The page is set only when it differs from the current one; false switches pages
                // without the slide animation.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMyself://自助检
                mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewtvStore.setVisibility(View.INVISIBLE);
                mViewtvMyself.setVisibility(View.VISIBLE);
                mTvMyself.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
            default:
                break;
        }
    }

}
