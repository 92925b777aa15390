/*
 * Shows one row per fault system: its name, and beside it the number of fault codes that model
 * holds. Rows are inflated once and their two text views cached in a ViewHolder kept as the row's
 * tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.FalutSystemModel;

import java.util.List;

public class FaultSystemAdapter extends
		MBaseAdapter<FalutSystemModel, ListView> {

	public FaultSystemAdapter(Context context,
			List<FalutSystemModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_today_falut, null);
			mHolder.textView_item_listview_falut = (TextView) convertView
					.findViewById(R.id.textView_item_listview_falut);
			mHolder.textView_item_listview_falut_time = (TextView) convertView
					.findViewById(R.id.textView_item_listview_falut_time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.textView_item_listview_falut.setText(list.get(position).getFalutsystem());
		// The second view holds a count: a model with 3 codes shows "3", and a null code list sets
		// an empty string so a recycled row drops its old count.
		if (list.get(position).getListFalutCode()!=null) {
			mHolder.textView_item_listview_falut_time.setText(""+list.get(position).getListFalutCode().size());
		} else {
			mHolder.textView_item_listview_falut_time.setText("");
		}
		return convertView;

	}

	private class ViewHolder {
		private TextView textView_item_listview_falut;
		private TextView textView_item_listview_falut_time;

	}
}
