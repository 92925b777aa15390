/*
 * Builds list rows for fault codes held as maps, using the same row layout as the DTC list. Each
 * entry supplies its code under the key FAULTCODE and its description under TEXT, while the system
 * name and the time come from the constructor and are the same for every row. Views are looked up
 * once per inflated row and kept in a ViewHolder stored as the row's tag.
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

import java.util.List;
import java.util.Map;

public class FaultCodeRepairAdapter extends
		MBaseAdapter<Map<String, Object>, ListView> {
	private String faultSystemName;
	/**
	 * Shown in the time view of every row; this adapter never changes the time row's visibility,
	 * so it stays as the layout defines it.
	 */
	private String	faultSystemTime;
	public FaultCodeRepairAdapter(Context context,
			List<Map<String, Object>> list,String faultSystemName,String	faultSystemTime) {
		super(context, list);
		this.faultSystemName = faultSystemName;
		this.faultSystemTime = faultSystemTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A reused row already carries its holder in the tag, so lookups by id happen only on
		// first inflation.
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

			// A missing or null FAULTCODE gives an empty string; any other value is shown through
			// toString.
			mHolder.tvFalutCode.setText(list.get(position)
					.get("FAULTCODE") == null?"":list.get(position)
					.get("FAULTCODE").toString());
			mHolder.tvFalutSystem.setText(faultSystemName);
			// A null TEXT, or one equal to the empty string, falls back to the string resource
			// falut_code.
			if (list.get(position).get("TEXT")!=null && !list.get(position).get("TEXT").equals("")) {
				mHolder.tvFalutAnalysis.setText(list.get(position).get("TEXT").toString());
			} else {
				mHolder.tvFalutAnalysis.setText(context.getResources()
						.getString(R.string.falut_code));
			}
			mHolder.tvFalutTime.setText(faultSystemTime);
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
