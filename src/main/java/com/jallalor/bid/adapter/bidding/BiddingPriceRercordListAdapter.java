/*
 * Binds each bidding record into one row of the item_bidding_order layout and routes the row's
 * button and row clicks to a single listener. Each bind sets the order number, date, plate, car
 * type and a status label from the record's state. It then fills the price and action button in
 * one of two modes chosen at construction. A fault summary counts systems and codes, and the
 * service-mode line picks door or shop text. The action button's final text is saved as its tag,
 * which later decides what a click on it does.
 */
package com.jallalor.bid.adapter.bidding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

public class BiddingPriceRercordListAdapter extends BaseQuickAdapter<BiddingRecordModel, BaseViewHolder> {
	/**
	 * Set through setOnItemClickListener; each click handler checks it for null, so clicks before
	 * a listener is set are ignored.
	 */
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Fixed at construction. When true, rows show the price and a fixed label on the action
	 * button; when false, the price is hidden and the button depends on the state.
	 */
	private boolean isPriceRepair;

	public BiddingPriceRercordListAdapter(@Nullable List<BiddingRecordModel> data, boolean isPrice) {
		super(R.layout.item_bidding_order, data);
		this.isPriceRepair = isPrice;
		openLoadAnimation(new CustomAnimation());
		// With false, the library replays the load animation each time a row scrolls into view,
		// not only on its first appearance.
		isFirstOnly(false);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, BiddingRecordModel item) {

		TextView tvDtcBRDate = helper.getView(R.id.tvDtcBRDate);
		TextView tvCBRCarNum = helper.getView(R.id.tvCBRCarNum);
		TextView tvCBRCarModel = helper.getView(R.id.tvAddressDtcBR);
		TextView tvCBRFaultSysInfo = helper.getView(R.id.tvCBRFaultSysInfo);
		TextView tvDescriptionDtcBR = helper.getView(R.id.tvAddressDesDtcBR);
		TextView tvPhoneDtcBR = helper.getView(R.id.tvPhoneDtcBR);
		TextView tvPayDBR = helper.getView(R.id.tvPayDBR);
		TextView tvDtcBROrderNum = helper.getView(R.id.tvDtcBROrderNum);
		TextView tvCBRPrice = helper.getView(R.id.tvCBRPrice);

		TextView tvDistance = helper.getView(R.id.tvDistance);

		IconButton ibPayDtcBR = helper.getView(R.id.ibPayDtcBR);
		IconButton ibTrackDtcBR = helper.getView(R.id.ibTrackDtcBR);
		IconButton ibShopsDtcBR = helper.getView(R.id.ibShopsDtcBR);

		TextView tvPayTwoDBR = helper.getView(R.id.tvPayTwoDBR);
		TextView tvDesc = helper.getView(R.id.tvDesc);
		ImageView imgServiceType = helper.getView(R.id.imgServiceType);

		// A null order number shows the label alone; otherwise the number is appended directly
		// after it.
		tvDtcBROrderNum.setText(item.getOrderNum() == null ? mContext.getString(R.string.text_order_num_repair_record) :
																 mContext.getString(R.string.text_order_num_repair_record)
																 + item.getOrderNum());
		tvDtcBRDate.setText(item.getTime());

		tvCBRCarNum.setText(item.getCarNum());

		tvPayTwoDBR.setText(item.getCarType());//设置车型
		// Concatenating with "" turns a null state into "null". That value, and any state not
		// listed (e.g. "2"), falls to the default and clears tvPayDBR.
		final String state = item.getState() + "";
		switch (state) {
			case "0":
				tvPayDBR.setText("等待抢单");
				break;
			case "-6":
				tvPayDBR.setText("等待检测");
				break;
			case "1":
				tvPayDBR.setText("等待支付");
				break;
			case "3":
				tvPayDBR.setText("等待维修");
				break;
			case "4":
				tvPayDBR.setText("订单超时");
				break;
			case "5":
				tvPayDBR.setText("订单取消");
				break;
			case "7":
				tvPayDBR.setText("订单超时");
				break;
			case "6":
				tvPayDBR.setText("维修完成");
				break;
			case "8":
				tvPayDBR.setText("维修完成");
				break;
			default:
				tvPayDBR.setText("");
				break;
		}
		if (isPriceRepair) {
			// Null and empty prices both hide the price view; the text below is still set but
			// stays hidden in that case.
			if (TextUtils.isEmpty(item.getPrice())) {
				tvCBRPrice.setVisibility(View.GONE);
			} else {
				tvCBRPrice.setVisibility(View.VISIBLE);
			}
			tvCBRPrice.setText("¥" + item.getPrice());
			ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_12));
			Drawable dvCancle = mContext.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
			// setCompoundDrawables draws with the drawable's current bounds, so a square of
			// height_icon_drawleft_record pixels is set first to give the icon its size.
			dvCancle.setBounds(
					0,
					0,
					mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
					mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
			ibPayDtcBR.setCompoundDrawables(dvCancle, null, null, null);
			LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
		} else {
			tvCBRPrice.setVisibility(View.GONE);//竞价不需要金额
			// A null or empty state skips the switch and hides the button.
			if (!TextUtils.isEmpty(item.getState())) {
				// State "1" offers payment and "3" or "6" offers the closing code; every other
				// state hides the button.
				switch (item.getState()) {
					case "1":
						ibPayDtcBR.setText(mContext.getString(R.string.state_bidding_10));//立即支付
						ibPayDtcBR.setVisibility(View.VISIBLE);
						Drawable dvFinish = mContext.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);

						dvFinish.setBounds(
								0,
								0,
								mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
								mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
						ibPayDtcBR.setCompoundDrawables(dvFinish, null, null, null);
						LogicUtils.stateRecordPress(item.getState(), mContext, ibPayDtcBR);
						ibPayDtcBR.setTextColor(ContextCompat.getColor(mContext, R.color.color_normal));
						ibPayDtcBR.setEnabled(true);
						break;
					case "3":
					case "6":
						ibPayDtcBR.setText("结单编码");
						ibPayDtcBR.setVisibility(View.VISIBLE);
						Drawable dvFinish2 = mContext.getResources().getDrawable(R.drawable.icon_order_coder);
						dvFinish2.setBounds(
								0,
								0,
								mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
								mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
						ibPayDtcBR.setCompoundDrawables(dvFinish2, null, null, null);
						ibPayDtcBR.setEnabled(true);
						break;
					default:
						ibPayDtcBR.setVisibility(View.GONE);
						break;
				}
			} else {
				ibPayDtcBR.setVisibility(View.GONE);
			}

		}
		if (item.getCarType() != null) {
			item.getCarType();
		}
		// Total fault codes across all systems: each non-null system with a non-null code list
		// adds its size. For example, systems with 2 codes, 3 codes and a null list give 5.
		int falutCodeNum = 0;
		if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
			for (int i = 0; i < item.getListFaultSystem().size(); i++) {
				if (item.getListFaultSystem().get(i) != null
						&& item.getListFaultSystem().get(i).getListFalutCode() != null) {
					falutCodeNum += item.getListFaultSystem().get(i).getListFalutCode().size();
				}
			}
		}
		if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
			// With 3 systems and 5 codes the summary is "3", the dtc_record_fault string, "5" and
			// the check_report_6 string joined in that order; the same text fills both views.
			String strFaultSys = item.getListFaultSystem().size() + mContext.getString(R.string.dtc_record_fault) +
					falutCodeNum + mContext.getString(R.string.check_report_6);
			tvCBRFaultSysInfo.setText(strFaultSys);
			tvDesc.setText(strFaultSys);

		} else {
			// Without fault systems both views fall back to the description, with null shown as
			// empty text.
			tvCBRFaultSysInfo.setText(item.getDescription() == null? "" : item.getDescription());
			tvDesc.setText(item.getDescription() == null? "" : item.getDescription());
		}

		// The phone line appears only when the record allows phone contact; a null number shows as
		// empty.
		if (item.isPhoneContact()){
			tvPhoneDtcBR.setVisibility(View.VISIBLE);
			tvPhoneDtcBR.setText(item.getTel() == null ? "" : item.getTel());
		}else {
			tvPhoneDtcBR.setVisibility(View.GONE);
		}

		// Repair mode 1 shows the address after the door-service prefix; every other value,
		// including 0, is treated as in-shop repair. The distance view is hidden in both cases.
		if (item.getRepair_mode() == 1) {//上门服务
			String adress = "上门服务：" + item.getAddress();
			tvDescriptionDtcBR.setText(adress);
			imgServiceType.setImageResource(R.drawable.icon_door2door_bid);
			tvDistance.setVisibility(View.GONE);
		} else {
			String adress = "到店维修";
			tvDescriptionDtcBR.setText(adress);
			imgServiceType.setImageResource(R.drawable.toshops_dtc);
			tvDistance.setVisibility(View.GONE);
		}
		// The click handler below reads this tag, so the button's action follows the text it ended
		// up with in this bind; any text other than the two matched labels makes the click do
		// nothing.
		ibPayDtcBR.setTag(ibPayDtcBR.getText().toString());
		Drawable dv = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
		// When stateRecordTrackPress returns false for this state, the alternate shops icon is
		// used instead.
		if (!LogicUtils.stateRecordTrackPress(item.getState(), mContext, ibShopsDtcBR)) {
			dv = mContext.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding2);
		}
		dv.setBounds(
				0,
				0,
				mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
				mContext.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
		ibShopsDtcBR.setCompoundDrawables(dv, null, null, null);

		// Listeners are set on every bind because views are recycled; each new listener captures
		// this row's record, so a recycled view reports the record it now shows.
		ibPayDtcBR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// Prefixing "" turns a null tag into "null", which falls to the default branch
					// instead of throwing.
					switch ("" + v.getTag()) {
						case "立即支付":
							mOnItemClickListener.onPayClick(item);
							break;
						case "结单编码":
							mOnItemClickListener.onOrderFinishConfirmClick(item);
							break;
						default:
							break;
					}
				}
			}
		});
		ibShopsDtcBR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// statePressFreeCheck decides, from the state, whether the shops button leads
					// to the free check or to the bidding record.
					if (LogicUtils.statePressFreeCheck(item.getState())) {
						mOnItemClickListener.onFreeCheck(item);
					} else {
						mOnItemClickListener.onBiddingRecord(item);
					}
				}
			}
		});
		ibTrackDtcBR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onTrackDtcClick(item);
				}
			}
		});

		// Taps on the row outside the buttons go to onAllItemClick.
		helper.getView(R.id.layoutAllItem).setOnClickListener(new View.OnClickListener() {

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
	 * Callbacks for the row's actions; each receives the record bound to the clicked row.
	 */
	public interface OnItemClickListener {
		void onCancleClick(BiddingRecordModel mBiddingRecordBean);

		void onPayClick(BiddingRecordModel mBiddingRecordBean);

		void onBiddingRecord(BiddingRecordModel mBiddingRecordBean);

		void onFreeCheck(BiddingRecordModel mBiddingRecordBean);

		void onAllItemClick(BiddingRecordModel mBiddingRecordBean);

		void onTrackDtcClick(BiddingRecordModel mBiddingRecordBean);

		void onOrderFinishConfirmClick(BiddingRecordModel mBiddingRecordBean);
	}
}
