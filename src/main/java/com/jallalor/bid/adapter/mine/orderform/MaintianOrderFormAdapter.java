/*
 * Binds each maintenance order to one row of item_lv_order_form_maintian through BaseQuickAdapter,
 * filling shop, vehicle, time, price and state views and wiring the row's buttons. convert runs
 * for each bound row and passes the order's state code to LogicUtils to get the status text, the
 * action button label and whether the delete button shows. Every click goes to the single
 * OnItemClickListener set through setOnItemClickListener, and clicks do nothing until one is set.
 * The timeout flag overrides the state code, both for the labels and for which callback the action
 * button fires.
 */
package com.jallalor.bid.adapter.mine.orderform;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MaintianOrderFormAdapter extends
		BaseQuickAdapter<OrderFormListResponseChild, BaseViewHolder> {
	/**
	 * Shared by every row's click handlers and read when a click happens, so a listener set after
	 * rows are bound still gets their clicks.
	 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Every row uses one layout, and because isFirstOnly is true the alpha load animation plays
	 * only the first time a position appears.
	 */
	public MaintianOrderFormAdapter(@Nullable List<OrderFormListResponseChild> data) {
		super(R.layout.item_lv_order_form_maintian, data);
		openLoadAnimation(ALPHAIN);
		isFirstOnly(true);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, OrderFormListResponseChild item) {
		((TextView) helper.getView(R.id.tvOrderNo)).setText("订单编号："
				+ item.getOrderNum());
		((TextView) helper.getView(R.id.tvTime)).setText(item.getCreateTime());

		((TextView) helper.getView(R.id.tvItemShopsNameOFM)).setText(item
				.getBusinessInfo().getCompany());
		((TextView) helper.getView(R.id.tvItemPayStateOFM))
				.setText(LogicUtils.getOrderShowState(mContext, item.getState()));

		// vehicle info is comma-separated: image url first, vehicle name second, distance at index 7
		if (!TextUtils.isEmpty(item.getVehicleInfo()) && item.getVehicleInfo().split(",").length >= 1) {
			// The length check matters for strings made only of commas, which split into an empty
			// array, so index 0 would not exist.
			Picasso.with(mContext).load(item.getVehicleInfo().split(",")[0])
					.into(((ImageView) helper.getView(R.id.ivItemVehicleOFM)));
		}
		CommonUtils
				.showShopsHeadIcon(item.getBusinessInfo().getHeader_image(), mContext, mContext
						.getResources().getDimensionPixelOffset(
								R.dimen.radius_bottom_maintian), ((ImageView) helper.getView(R.id.ivItemPayStateOFM)));
		// Name and distance are written only when at least eight fields exist, so with a shorter
		// string a reused row keeps the text it showed before.
		if (!TextUtils.isEmpty(item.getVehicleInfo()) && item.getVehicleInfo().split(",").length >= 8) {
			(((TextView)helper.getView(R.id.tvItemVehicleOFM))).setText(item.getVehicleInfo().split(",")[1]);
			((TextView) helper.getView(R.id.tvItemDistanceOFM)).setText(item
					.getVehicleInfo().split(",")[7]
					+ mContext.getString(R.string.unit_km1));
		}
		((TextView) helper.getView(R.id.tvItemTimeGoShopsOFM)).setText(item
				.getArriveTime() + mContext.getString(R.string.order_go_shops));
		// With null details the project count view is not written and keeps its earlier text.
		if (item.getDetails() != null) {
			((TextView) helper.getView(R.id.tvItemCountProjectOFM)).setText(item.getDetails()
					.size() + mContext.getString(R.string.order_count_project));
		}
		((TextView) helper.getView(R.id.ivItemShopsCatgoryStateOFM)).setText(LogicUtils
				.getShopsGoldShops(mContext, item.getBusinessInfo().getCategory()));
		// The discount is the original price minus the paid price as doubles, so 120.5 and 100
		// show 20.5 after the currency unit, and a missing value shows 0.00. Text that is not
		// numeric throws NumberFormatException here.
		if (!TextUtils.isEmpty(item.getOriginalPrice()) && !TextUtils.isEmpty(item.getPrice()))
			((TextView)helper.getView(R.id.tvItemDiscountsValueOFM)).setText(mContext.getString(R.string.unit_money_en)
					+ (Double.parseDouble(item.getOriginalPrice()) - Double.parseDouble(item.getPrice())));
		else
			((TextView)helper.getView(R.id.tvItemDiscountsValueOFM)).setText(mContext.getString(R.string.unit_money_en) + "0.00");

		// The price is formatted by DateNow.bumberDouble2 before CommonUtils styles it, and with
		// no price the total view is not written.
		if (!TextUtils.isEmpty(item.getPrice()))
			CommonUtils.getTextDifferentString(mContext, (TextView)helper.getView(R.id.tvItemTotalPriceOFM), "" + DateNow.bumberDouble2(Double.parseDouble(item.getPrice())));
		// An empty label from LogicUtils means the state has no action, so the pay button is
		// removed and btnEmpty is set INVISIBLE, which keeps its space.
		if (TextUtils.isEmpty(LogicUtils.getOrderButtonState(mContext,item.getState()))) {
			helper.getView(R.id.bnItemPayOFM).setVisibility(View.GONE);
			helper.getView(R.id.btnEmpty).setVisibility(View.INVISIBLE);
		} else {
			helper.getView(R.id.btnEmpty).setVisibility(View.GONE);
			// State 10 gets a label, but its action button stays hidden.
			if ("10".equals(item.getState()))
				helper.getView(R.id.bnItemPayOFM).setVisibility(View.GONE);
			else helper.getView(R.id.bnItemPayOFM).setVisibility(View.VISIBLE);
			((TextView) helper.getView(R.id.bnItemPayOFM)).setText(LogicUtils
					.getOrderButtonState(mContext,item.getState()));
		}

		// A timed-out order replaces the status and button text set above, so this block must stay
		// after those calls.
		if (1 == item.getTimeOut()){
			((TextView) helper.getView(R.id.tvItemPayStateOFM)).setText("预约超时");
			((TextView) helper.getView(R.id.bnItemPayOFM)).setText("重新预约");
		}
		helper.getView(R.id.bnItemPayOFM).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Timeout is checked first, so a timed-out order calls reOrder whatever its state.
				// Otherwise the state code picks the callback, and codes not listed below, such as
				// 5, fire nothing.
				if (1 == item.getTimeOut()){
					if (mOnItemClickListener != null) {
						mOnItemClickListener.reOrder(item);
					}
				} else {
					if ("1".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.payAtOnce(item);
						}
					} else if ("2".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.preFinishOrder(item);
						}
					} else if ("3".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.finishConfirm(item);
						}
					} else if ("4".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.reOrder(item);
						}
					} else if ("6".equals(item.getState()) || "7".equals(item.getState()) || "8".equals(item.getState()) || "9".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.refundProgress(item);
						}
					} else if ("10".equals(item.getState())) {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.orderAgain(item);
						}
					}
				}
			}
		});

		// When delete is hidden, btnEmpty becomes INVISIBLE, which replaces the GONE set above for
		// states that have an action label.
		if (LogicUtils.getOrderDeleteButtonState(mContext,item.getState())) {
			helper.getView(R.id.bnItemDeletFormOFM).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.bnItemDeletFormOFM).setVisibility(View.GONE);
			helper.getView(R.id.btnEmpty).setVisibility(View.INVISIBLE);
		}
		helper.getView(R.id.bnItemDeletFormOFM).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.orderDelete(item);
				}
			}
		});
		helper.getView(R.id.bnItemDistaanceOFM).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onNavigation(item);
				}
			}
		});
		helper.getView(R.id.bnItemPhoneOFM).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onPhone(item);
				}
			}
		});
		helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onAllItemClick(item);
				}
			}
		});
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * One callback per row action, each given the bound order so the host needs no position
	 * lookup.
	 */
	public interface OnItemClickListener {
		void refundProgress(OrderFormListResponseChild item);
		void orderAgain(OrderFormListResponseChild item);
		void preFinishOrder(OrderFormListResponseChild item);
		void finishConfirm(OrderFormListResponseChild item);
		void reOrder(OrderFormListResponseChild item);
		void orderDelete(OrderFormListResponseChild item);
		void payAtOnce(OrderFormListResponseChild item);
		void onNavigation(OrderFormListResponseChild item);
		void onPhone(OrderFormListResponseChild item);
		void onAllItemClick(OrderFormListResponseChild item);
	}
}
