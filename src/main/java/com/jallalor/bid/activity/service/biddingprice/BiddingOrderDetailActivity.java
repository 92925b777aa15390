/*
 * Order-detail screen with two tabs on a pager that cannot be swiped. launch puts a bidding record
 * and a gold-technician model into the intent, and onGetBundle reads them back into fields.
 * initView then binds the views with ButterKnife and gives the pager an adapter built from both
 * models. Tapping a tab title recolors and bolds the chosen title, moves its underline view and
 * jumps the pager to page 0 or 1. The back icon finishes the activity.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.bidding.BiddingOrderDetailAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

public class BiddingOrderDetailActivity extends BaseWashActivity {
    /**
     * The same keys are used to write the extras in launch and to read them in onGetBundle, so the
     * two places must stay in sync.
     */
    private static final String RECORD_BEAN = "recordBean";
    private static final String TECHINICAIN_BEAN = "technianBean";
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager mScrollView;
    private BiddingRecordModel biddingRecordModel;
    private GoldTechnicianModel mGoldTechnicianModel;

    public static void launch(BaseActivity activity, BiddingRecordModel biddingRecordModel,
            GoldTechnicianModel goldTechnicianModel) {
        Intent intent = new Intent(activity, BiddingOrderDetailActivity.class);
        intent.putExtra(RECORD_BEAN, biddingRecordModel);
        intent.putExtra(TECHINICAIN_BEAN, goldTechnicianModel);
        // Starts the activity through AppActivityManager instead of calling startActivity
        // directly.
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Both models must be Serializable to travel in the intent; initUi reads these fields, so
        // they must be set before initView runs.
        biddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra(RECORD_BEAN);
        mGoldTechnicianModel = (GoldTechnicianModel) getIntent().getSerializableExtra(TECHINICAIN_BEAN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bidding_order_detail);
        // Binding must happen before initUi, because initUi sets the adapter on mScrollView.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        BiddingOrderDetailAdapter biddingOrderDetailAdapter =
                new BiddingOrderDetailAdapter(getSupportFragmentManager(), biddingRecordModel, mGoldTechnicianModel);
        mScrollView.setAdapter(biddingOrderDetailAdapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }


    /**
     * Resets both titles to the default color, then highlights only the chosen one; the detail id
     * selects page 0 and the shops-info id selects page 1, and any other id just leaves both
     * titles reset.
     */
    private void switchTabs(int id) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail
                        .setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The page changes only if it differs, and passing false switches without the
                // smooth-scroll animation.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo
                        .setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);

                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Closes this screen; the back icon is wired to this method.
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }
}
