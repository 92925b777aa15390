/*
 * Shows a quote's details across two pages of a pager, switched by two tab titles. launch packs
 * the order number, bidding id and order state into the intent, and onGetBundle reads them back.
 * onCreate inflates the layout, binds views, sets up the title styling and the fragment adapter,
 * and hides the right-hand header area. A tap on either title reaches switchTabs(View), which
 * forwards the view id to the private switchTabs, and that method restyles both titles, moves the
 * underline and changes the page.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.model.OfferDetailModel;
import com.jallalor.bid.adapter.insurance.OfferDetailFragmentAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>报价详情
 */
public class OfferDetailActivity extends BaseMVPActivity {

	private static final String ORDER_NUM = "orderNumber";
	private static final String BID_ID = "biddingId";
	private static final String ORDER_STATE = "orderState";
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
	@BindView(R.id.linearMaintainTitle)
	RelativeLayout mLinearMaintainTitle;
	@BindView(R.id.scrollView)
	NoScrollViewPager mScrollView;

	private String businessId, orderNumber, biddingId;
	private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceList = new ArrayList<>();
	private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceListDeductibles = new ArrayList<>();

	private int orderState;

	public static void launch(Activity activity, String orderNumber, String biddingId, int orderState) {
		Intent it = new Intent(activity, OfferDetailActivity.class);
		it.putExtra(ORDER_NUM, orderNumber);
		it.putExtra(BID_ID, biddingId);
		it.putExtra(ORDER_STATE, orderState);
		AppActivityManager.getInstance().goTo(activity, it);
	}

	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		orderNumber = getIntent().getStringExtra(ORDER_NUM);
		biddingId = getIntent().getStringExtra(BID_ID);
		// Defaults to 0 when the extra is missing.
		orderState = getIntent().getIntExtra(ORDER_STATE, 0);
	}

	@Override
	protected BasePresenter<OfferDetailView, OfferDetailModel> createPresenter() {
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
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initUI() {
		// Starts with the detail title bold, the same styling switchTabs gives it when page 0 is
		// chosen.
		mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
		OfferDetailFragmentAdapter mOfferDetailFragmentAdapter =
				new OfferDetailFragmentAdapter(getSupportFragmentManager(), businessId);
		mScrollView.setAdapter(mOfferDetailFragmentAdapter);
	}

	@Override
	protected void initData() {
		// INVISIBLE hides the area but keeps its layout space, unlike GONE.
		mLinearOrderRight.setVisibility(View.INVISIBLE);
	}

	//点击切换
	private void switchTabs(int ViewId) {
		// Both titles are first reset to the plain color so that only the chosen one ends up
		// highlighted, and for an id matching neither case both stay plain.
		mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
		mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));

		switch (ViewId) {
			case R.id.tvMainTainTitleDetail:
				// The selected title turns to the highlight color and its underline view becomes
				// visible, while the other underline is hidden but keeps its space.
				mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
				mViewOrderForm.setVisibility(View.VISIBLE);
				mViewShopsInfoMine.setVisibility(View.INVISIBLE);

				mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
				mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);

				// The check skips the call when the page is already current, and false makes the
				// jump without a scroll animation. For example, tapping the shop title while on
				// page 0 sets page 1 and shows only the shop underline.
				if (mScrollView.getCurrentItem() != 0) {
					mScrollView.setCurrentItem(0, false);
				}
				break;
			case R.id.tvMainTainTitleShopsInfo:
				mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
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
		finish();
	}

	@OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
	public void switchTabs(View view) {
		switchTabs(view.getId());
	}
}
