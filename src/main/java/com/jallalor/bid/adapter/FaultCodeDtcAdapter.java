/*
 * Builds list rows for the fault codes of one fault system, each row read from a FalutSystemModel.
 * getView inflates a row once, caches its views in a ViewHolder kept as the row's tag, and on
 * every call refills the code, the shared system name and the description, with the time row
 * hidden.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.FalutSystemModel;

import java.util.List;

public class FaultCodeDtcAdapter extends
		MBaseAdapter<FalutSystemModel, ListView> {
	/**
	 * Shown unchanged in the system column of every row; it is set once by the constructor.
	 */
	private String faultSystemName;

	public FaultCodeDtcAdapter(Context context,
			List<FalutSystemModel> list,String faultSystemName) {
		super(context, list);
		this.faultSystemName = faultSystemName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A reused row already carries its holder in the tag, so lookups by id happen only when a
		// row is first inflated.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_falutcode, null);

			mHolder.tvFalutCode = (TextView) convertView
					.findViewById(R.id.tvFalutCode);
			mHolder.tvFalutSystem = (TextView) convertView
					.findViewById(R.id.tvFalutSystem);

			mHolder.tvFalutAnalysis = (TextView) convertView
					.findViewById(R.id.tvFalutAnalysis);
			mHolder.tvFalutTime = (TextView) convertView
					.findViewById(R.id.tvFalutTime);
			mHolder.lienarFaultTime = (LinearLayout) convertView.findViewById(R.id.lienarFaultTime);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		try {
			// The time row is hidden on every bind, so a recycled row never shows it either.
			mHolder.lienarFaultTime.setVisibility(View.GONE);
			// A null code is shown as an empty string.
			mHolder.tvFalutCode.setText(list.get(position)
					.getFalutcode() == null ? "" : list.get(position)
					.getFalutcode());
			mHolder.tvFalutSystem.setText(faultSystemName);
			// A null description and an empty one both fall back to the string resource
			// falut_code.
			if (list.get(position)
					.getFalutcodedescribe() != null && !list.get(position)
					.getFalutcodedescribe().equals("")) {
				mHolder.tvFalutAnalysis.setText(list.get(position)
						.getFalutcodedescribe());
			} else {
				mHolder.tvFalutAnalysis.setText(context.getResources()
						.getString(R.string.falut_code));
			}
		} catch (Exception e) {

		}
		return convertView;

	}

	private class ViewHolder {
		private TextView tvFalutCode;
		private TextView tvFalutSystem;

		private TextView tvFalutAnalysis;
		private TextView tvFalutTime;
		private LinearLayout lienarFaultTime;

	}

}
