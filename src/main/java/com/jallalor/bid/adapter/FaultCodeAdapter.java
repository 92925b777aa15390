/*
 * Fills a ListView with one row per fault code map, reading each map's FAULTCODE and TEXT entries.
 * The system name in dataStrings[0] and the time in dataStrings[1] are the same for every row. A
 * null list yields no rows.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

public class FaultCodeAdapter extends BaseAdapter{
	private Context context;
	private List<Map<String, Object>> listMap;
	private String[] dataStrings;
	
	public FaultCodeAdapter(Context context, List<Map<String, Object>> listMap,String[] dataStrings){
		this.context = context;
		this.listMap = listMap;
		this.dataStrings = dataStrings;
	}

	@Override
	public int getCount() {
		return listMap == null ? 0 : listMap.size();
	}

	@Override
	public Object getItem(int position) {
		return listMap == null ? null : listMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mHolder;
		if (view == null) {
			mHolder=new ViewHolder();
			// The row is inflated once, and its text views are cached in the ViewHolder tag for
			// reuse.
			view = LayoutInflater.from(context).inflate(R.layout.item_listview_falutcode, null);
			mHolder.tvFalutCode = (TextView) view.findViewById(R.id.tvFalutCode);
			mHolder.tvFalutSystem = (TextView) view.findViewById(R.id.tvFalutSystem);
			mHolder.tvFalutAnalysis = (TextView) view.findViewById(R.id.tvFalutAnalysis);
			mHolder.tvFalutTime = (TextView) view.findViewById(R.id.tvFalutTime);
			view.setTag(mHolder);
		}else{
			mHolder=(ViewHolder) view.getTag();
		}
		
		// Any exception while filling, such as dataStrings having fewer than two entries, is
		// caught and ignored, and the row is returned with whatever had been set before it.
		try {
			mHolder.tvFalutCode.setText(""+listMap.get(position).get("FAULTCODE"));
			mHolder.tvFalutSystem.setText(dataStrings[0]);
			// A missing TEXT entry falls back to the falut_code string resource.
			if (listMap.get(position).get("TEXT") != null) {
				mHolder.tvFalutAnalysis.setText(""+listMap.get(position).get("TEXT"));
			}else {
				mHolder.tvFalutAnalysis.setText(context.getResources().getString(R.string.falut_code));
			}
			mHolder.tvFalutTime.setText(dataStrings[1]);
			
		} catch (Exception e) {
		}
		return view;
	}
	private class ViewHolder {
		private TextView tvFalutCode;
		private TextView tvFalutSystem;
		private TextView tvFalutAnalysis;
		private TextView tvFalutTime;
	}
}
