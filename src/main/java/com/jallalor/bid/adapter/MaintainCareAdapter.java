/*
 * Supplies rows for a list of GoldTechnicianModel entries from the adapter_lv_people_service
 * layout. A row is inflated only when the list offers no view to reuse; its views are then looked
 * up once and kept in a ViewHolder stored as the row's tag, and later calls fetch that holder
 * instead of searching by id again.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.view.FlowLayout;

import java.util.List;

public class MaintainCareAdapter extends
		MBaseAdapter<GoldTechnicianModel, ListView> {

	String[] stringMajortype;

	public MaintainCareAdapter(Context context,
			List<GoldTechnicianModel> list) {
		super(context, list);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A null convertView means no recycled row is available, so a new one is inflated without
		// attaching it to the parent.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_lv_people_service, null);
			mHolder.tvRepairItemPS = (TextView) convertView
					.findViewById(R.id.tvRepairItemPS);
			mHolder.tvNameItemPS = (TextView) convertView.findViewById(R.id.tvNameItemPS);
			mHolder.tvNameItemPS = (TextView) convertView.findViewById(R.id.tvNameItemPS);
			mHolder.tvAgeItemPS = (TextView) convertView.findViewById(R.id.tvAgeItemPS);
			mHolder.tvGradeItemPS = (TextView) convertView.findViewById(R.id.tvGradeItemPS);
			mHolder.tvServiceGradeItemPS = (TextView) convertView.findViewById(R.id.tvServiceGradeItemPS);
			mHolder.tvAutoGrapItemPS =(TextView) convertView.findViewById(R.id.tvAutoGrapItemPS);
			mHolder.tvDistanceItemPS = (TextView) convertView.findViewById(R.id.tvDistanceItemPS);
			mHolder.ivCerIconItemPS = (ImageView) convertView.findViewById(R.id.ivCerIconItemPS);
			mHolder.ivHeadIconItemPS = (ImageView) convertView.findViewById(R.id.ivHeadIconItemPS);
			mHolder.flPS = (FlowLayout) convertView.findViewById(R.id.flPS);

			convertView.setTag(mHolder);
		} else {
			// The cast relies on every row built by this adapter getting its ViewHolder tag when
			// it was inflated above.
			mHolder = (ViewHolder) convertView.getTag();
		}

		return convertView;

	}

	/**
	 * Keeps the row's child views, including the custom FlowLayout flPS, so a reused row skips
	 * findViewById.
	 */
	private class ViewHolder {

		private LinearLayout rlVehicleItemPS;
		private TextView tvRepairItemPS;
		private TextView tvNameItemPS;
		private TextView tvAgeItemPS;
		private TextView tvGradeItemPS;
		private TextView tvServiceGradeItemPS;
		private TextView tvAutoGrapItemPS;
		private TextView tvDistanceItemPS;
		private ImageView ivHeadIconItemPS;
		private ImageView ivCerIconItemPS;
		private FlowLayout flPS;
	}
}
