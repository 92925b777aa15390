/*
 * Shows the tracking history of one insurance order. launch puts the order number into the intent,
 * onGetBundle reads it back, and onCreate inflates the layout, binds views, hides the widgets this
 * screen does not use and asks the presenter for tracking data. The presenter answers through
 * getOrderTrackingInfoResult, which clears the loading state and then either fills the header and
 * the list or shows the error message.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceOrderTrackingPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.cly.sdk.bean.insurance.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceTrackingBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * <p>订单跟踪
 */
public class InsuranceOrderTrackingActivity extends BaseMVPActivity<InsuranceOrderTrackingPresenter> implements InsuranceOrderTrackingView {

	/**
	 * Intent extra key shared by launch and onGetBundle, so both sides must use this same string.
	 */
	private static final String ORDER_NO = "orderNumber";
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.order_num_value)
	TextView orderNumValue;
	@BindView(R.id.layoutFinishCode)
	LinearLayout layoutFinishCode;
	@BindView(R.id.tvOrderFinishTrack)
	TextView tvOrderFinishTrack;
	@BindView(R.id.tvOrderAppointTrack)
	TextView tvOrderAppointTrack;
	@BindView(R.id.bnBiddingFlowPath)
	Button bnBiddingFlowPath;
	@BindView(R.id.listview_order)
	ListView listviewOrder;

	private String orderNumber;

	/**
	 * Each successful result appends its tracking entries here rather than replacing the list.
	 */
	private List<InsuranceTrackingBean> datas = new ArrayList<>();

	public static void launch(Activity activity, String orderNumber) {
		Intent it = new Intent(activity, InsuranceOrderTrackingActivity.class);
		it.putExtra(ORDER_NO, orderNumber);
		AppActivityManager.getInstance().goTo(activity, it);
	}

	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		// Null if the activity was started without the extra, and that null is then sent as the
		// order number.
		orderNumber = getIntent().getStringExtra(ORDER_NO);
	}

	@Override
	protected InsuranceOrderTrackingPresenter createPresenter() {
		return new InsuranceOrderTrackingPresenter(this, lifecycleSubject);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_tracking);
		// Binding must happen before initUI, which dereferences the bound fields.
		ButterKnife.bind(this);
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		tvTitle.setText("订单跟踪");
		tvRight.setVisibility(View.GONE);
		layoutFinishCode.setVisibility(View.GONE);
		tvOrderAppointTrack.setVisibility(View.GONE);
		bnBiddingFlowPath.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		getOrderTrackingInfo();
		showLoading("");
	}

	@Override
	public void getOrderTrackingInfo() {
		// Request parameters are the remote method name, the order number and a biddingId fixed at
		// 0.
		WeakHashMap<String, Object> params = new WeakHashMap<>(6);
		params.put("method", "ims.carInsurance.getOrderTrackingInfo");
		params.put("orderNumber", orderNumber);
		params.put("biddingId", 0);
		mvpPresenter.getOrderTrackingInfo(params);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void getOrderTrackingInfoResult(boolean result, String message, GetOrderTrackingResponse.DataBean data) {
		hideLoading();
		// Needs both the success flag and a body, so a success that arrives with null data falls
		// through to the toast.
		if (result && data!=null) {
            orderNumValue.setText("订单编号："+data.getOrderNumber());
			tvOrderFinishTrack.setText("结单码："+data.getOrderNumber());
			// A missing tracking list leaves datas unchanged, but the adapter is still attached,
			// so the list shows whatever entries it already holds.
			if (data.getOrderTrackingList() != null){
				datas.addAll(data.getOrderTrackingList());
			}
			InsuranceOrderTrackingAdapter mInsuranceOrderTrackingAdapter = new InsuranceOrderTrackingAdapter(activity,datas);
			listviewOrder.setAdapter(mInsuranceOrderTrackingAdapter);
		} else{
			showToast(message);
		}
	}

	@OnClick(R.id.ivMaintainBack)
	public void reback() {
		finish();
	}
}
