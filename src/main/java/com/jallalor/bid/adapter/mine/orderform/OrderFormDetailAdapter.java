/*
 * Fills the same order row layout in a ListView on top of MBaseAdapter, using the convertView and
 * ViewHolder recycling pattern. getView inflates a row only when none is recycled, caches its
 * child views in a ViewHolder kept as the view tag, and reads them back on reuse. Every call
 * writes the same fixed total text and makes the distance button toast the row position. No field
 * of the list items is read when binding.
 */
package com.jallalor.bid.adapter.mine.orderform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainShops;

import java.util.List;

public class OrderFormDetailAdapter extends
		MBaseAdapter<CarChildMaintainShops, ListView> {

	public OrderFormDetailAdapter(Context context,
			List<CarChildMaintainShops> list) {
		super(context, list);
	}

	/**
	 * Only swaps the list reference, without notifying the adapter, so rows already drawn change
	 * only on a later refresh.
	 */
	public void setShopsList(List<CarChildMaintainShops> list) {
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// A null convertView means no recycled row is available, so the holder is built and stored
		// with setTag so later calls can skip findViewById.
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating with a null parent means the root layout parameters in the XML are not
			// resolved against the list.
			convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_lv_order_form_maintian, null);
			mHolder.tvItemShopsNameOFM = (TextView) convertView
					.findViewById(R.id.tvItemShopsNameOFM);
			mHolder.tvItemPayStateOFM = (TextView) convertView
					.findViewById(R.id.tvItemPayStateOFM);
            mHolder.tvItemVehicleOFM = (TextView) convertView
                    .findViewById(R.id.tvItemVehicleOFM);
			mHolder.tvItemDistanceOFM = (TextView) convertView
                    .findViewById(R.id.tvItemDistanceOFM);
			mHolder.tvItemTimeGoShopsOFM = (TextView) convertView
					.findViewById(R.id.tvItemTimeGoShopsOFM);
			mHolder.ivItemShopsCatgoryStateOFM = (TextView) convertView
					.findViewById(R.id.ivItemShopsCatgoryStateOFM);
			mHolder.tvItemDiscountsValueOFM = (TextView) convertView
					.findViewById(R.id.tvItemDiscountsValueOFM);
			mHolder.tvItemTotalPriceOFM = (TextView) convertView
					.findViewById(R.id.tvItemTotalPriceOFM);
			mHolder.bnItemDistaanceOFM = (Button) convertView.findViewById(R.id.bnItemDistaanceOFM);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The total shows the literal 233333.00 on every row, whatever the position or list
		// content.
		CommonUtils.getTextDifferentString(context,
				mHolder.tvItemTotalPriceOFM,
				"233333.00");
		// The listener is set again on each bind so that a recycled row toasts its current
		// position, for example name:3 for row 3 and not the row it was first inflated for.
		mHolder.bnItemDistaanceOFM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastView.setToast(context, "name:" + position);
			}
		});
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * Caches the child views of one inflated row so that recycling skips repeated lookups. getView
	 * assigns nine of these fields.
	 */
	private class ViewHolder {
		private TextView tvItemShopsNameOFM;
		private TextView tvItemPayStateOFM;
        private TextView tvItemVehicleOFM;
		private TextView tvItemDistanceOFM;
		private TextView tvItemTimeGoShopsOFM;
		private TextView ivItemShopsCatgoryStateOFM;
		private TextView tvFirstProjectItemOFM;
		private TextView tvSenondProjectItemOFM;
		private TextView tvFirstProjectCountItemOFM;
		private TextView tvSenondProjectCountItemOFM;
		private TextView tvFirstProjectPriceItemOFM;
		private TextView tvSecondProjectPriceItemOFM;
		private TextView tvItemDiscountsValueOFM;
		private TextView tvItemTotalPriceOFM;
		private RelativeLayout rlProjectFirstItemOFM;
		private RelativeLayout rlProjectSecondItemOFM;
		private Button bnItemPayOFM;
		private Button bnItemDistaanceOFM;
		private Button bnItemDeletFormOFM;
		private Button bnItemPhoneOFM;
	}
}
