/*
 * Shows two tabs over one container: an order detail fragment and a shop information fragment.
 * Extras decide the data. Only when "detailinfo" is 1 are the shop and record models read. Setup
 * finds the title views and then opens the detail tab. Tapping a tab title calls setCurrentEnable,
 * which restyles the titles and calls switchFragment. switchFragment creates each fragment once,
 * then hides and shows them instead of replacing them, so each keeps its state.
 */
package com.jallalor.bid.activity.service.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.service.repair.BiddingOrderDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;

/**
 * 商店信息
 */

public class ShopsDetailActivity extends BaseWashActivity {
    //titlebar
    private LinearLayout linearOrderRight;
    private LinearLayout linearMaintainBack;
    private TextView tvMainTainTitleDetail;//订单详情
    private TextView tvMainTainTitleShopsInfo;//商店信息
    private View viewOrderForm;
    private View viewShopsInfoMine;

    /**
     * Each fragment is created lazily on its first switch and reused afterwards.
     */
    private BiddingOrderDetailFragment mBiddingOrderDetailFragment;//订单详情片段
    private GoldStoreFragment mGoldShopsDetailFragment;//商店详情片段
    private FragmentManager mFragmentManager;
    BiddingRecordModel biddingRecordModel;
    GoldTechnicianModel goldTechnicianModel;

    private int positionOrder;
    private int switchActivity;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Needs the launching intent to carry extras; getExtras() returns null otherwise, and this
        // line would throw.
        positionOrder = getIntent().getExtras().getInt("positionOrder");
        switchActivity = getIntent().getExtras().getInt("detailinfo");
        // With any other value both models stay null. The detail fragment then gets null models,
        // and the shop tab cannot build its bundle, because it calls getShopId on
        // goldTechnicianModel.
        switch (switchActivity) {
            case 1:
                goldTechnicianModel = (GoldTechnicianModel) getIntent().getExtras().getSerializable("shopsInfo");
                biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().getSerializable("recordinfo");
                break;
        }
        // This must run before setCurrentEnable, which needs mFragmentManager and the title views
        // that initView assigns.
        initView();
        setCurrentEnable(true, false);
    }

    /**
     * Index 0 is order detail and 1 is shop info; any other index commits an empty transaction.
     * For example, the sequence detail, shop, detail first adds the detail fragment, then hides it
     * and adds the shop fragment, then hides the shop fragment and shows the detail fragment again
     * without adding it a second time.
     */
    public void switchFragment(int index) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        switch (index) {
            case 0:
                // The bundle is built only when the fragment is created, so models changed later
                // never reach an existing fragment.
                if (mBiddingOrderDetailFragment == null) {
                    mBiddingOrderDetailFragment = new BiddingOrderDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BiddingRecordModel", biddingRecordModel);
                    bundle.putSerializable("GoldTechnicianModel", goldTechnicianModel);
                    // Data is handed over through the fragment's onGetBundle method, not
                    // setArguments.
                    mBiddingOrderDetailFragment.onGetBundle(bundle);
                }

                // The other fragment is hidden only if it was ever added; on the very first switch
                // it does not exist yet.
                if (mGoldShopsDetailFragment != null && mGoldShopsDetailFragment.isAdded())
                    fragmentTransaction.hide(mGoldShopsDetailFragment);
                if (!mBiddingOrderDetailFragment.isAdded())
                    fragmentTransaction.add(R.id.linearOrderContainer, mBiddingOrderDetailFragment);
                else fragmentTransaction.show(mBiddingOrderDetailFragment);
                break;
            case 1:
                if (mGoldShopsDetailFragment == null) {
                    mGoldShopsDetailFragment = new GoldStoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", goldTechnicianModel.getShopId());
                    bundle.putBoolean("isShowBackView", false);
                    mGoldShopsDetailFragment.onGetBundle(bundle);
                }

                if (mBiddingOrderDetailFragment != null && mBiddingOrderDetailFragment.isAdded())
                    fragmentTransaction.hide(mBiddingOrderDetailFragment);
                if (!mGoldShopsDetailFragment.isAdded())
                    fragmentTransaction.add(R.id.linearOrderContainer, mGoldShopsDetailFragment);
                else fragmentTransaction.show(mGoldShopsDetailFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    private void initView() {
        //Fragment相关
        mFragmentManager = getSupportFragmentManager();

        //title相关View
        tvMainTainTitleDetail = (TextView) findViewById(R.id.tvMainTainTitleDetail);//订单详情
        tvMainTainTitleDetail.setText(getString(R.string.title_repair_shops_detail));
        tvMainTainTitleShopsInfo = (TextView) findViewById(R.id.tvMainTainTitleShopsInfo);//店铺信息
        viewOrderForm = findViewById(R.id.viewOrderForm);
        viewShopsInfoMine = findViewById(R.id.viewShopsInfoMine);
        linearOrderRight = (LinearLayout) findViewById(R.id.linearOrderRight);
        // INVISIBLE keeps the control's space in the title bar but hides it, so it cannot be
        // tapped.
        linearOrderRight.setVisibility(View.INVISIBLE);
        linearMaintainBack = (LinearLayout) findViewById(R.id.linearMaintainBack);
    }

    /**
     * 根据条件切换Fragment
     *
     * @param isDetailShow
     * @param isShopsInfoShow
     */
    private void setCurrentEnable(boolean isDetailShow, boolean isShopsInfoShow) {
        //切换标题为Current栏的样式
        if (isDetailShow) {
            // The current tab's title is disabled so it shows its disabled look and ignores taps;
            // the other title is re-enabled and gets its indicator hidden.
            tvMainTainTitleDetail.setEnabled(false);
            viewOrderForm.setVisibility(View.VISIBLE);
            tvMainTainTitleShopsInfo.setEnabled(true);
            viewShopsInfoMine.setVisibility(View.INVISIBLE);
            switchFragment(0);
        }

        // If both flags were true, both blocks would run and the shop tab would win; with both
        // false, nothing changes.
        if (isShopsInfoShow) {
            tvMainTainTitleShopsInfo.setEnabled(false);
            viewShopsInfoMine.setVisibility(View.VISIBLE);
            tvMainTainTitleDetail.setEnabled(true);
            viewOrderForm.setVisibility(View.INVISIBLE);
            switchFragment(1);
        }
    }

    @Override
    public void setListener() {
        // These listeners rely on initView having already found every view; the activity handles
        // all four clicks in onClick.
        tvMainTainTitleDetail.setOnClickListener(this);
        tvMainTainTitleShopsInfo.setOnClickListener(this);
        linearOrderRight.setOnClickListener(this);
        linearMaintainBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; the right control has no case here, so its clicks reach only
        // the base class.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
            case R.id.tvMainTainTitleDetail:
                setCurrentEnable(true, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                setCurrentEnable(false, true);
                break;
            default:
                break;
        }
    }
}
