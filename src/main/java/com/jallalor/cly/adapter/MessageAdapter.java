/*
 * Shows JBTMessage items, each row with the message text, its time and an icon chosen by message
 * type. The list passed to the constructor is kept by reference, and getCount treats null as
 * empty.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTMessage;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private List<JBTMessage> list;
	private Context context;
	public MessageAdapter(Context context, List<JBTMessage> list) {
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// Inflate only for a new row and keep its three child views in a ViewHolder tag; recycled
		// rows reuse it.
		if (convertView==null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_message, null);
			mHolder.imageView_message_start = (ImageView) convertView.findViewById(R.id.imageView_message_start);
			mHolder.textView_message_content = (TextView) convertView.findViewById(R.id.textView_message_content);
			mHolder.textView_message_time = (TextView) convertView.findViewById(R.id.textView_message_time);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		JBTMessage message = list.get(position);
		mHolder.textView_message_content.setText(message.getMESSAGE());
		mHolder.textView_message_time.setText(message.getTIME());
		String type = message.getTYPE();
		// Each known type code maps to one drawable: 1001 startcar, 1005 stopcar, 2001 shock, 2002
		// crash, 2003 turnover, 2004 upspeed, 2005 downspeed. Calling equals on the literal also
		// handles a null type, which falls through to the last branch.
		if ("1001".equals(type)) {
			// Each branch sets VISIBLE again because a recycled row may still be INVISIBLE from an
			// earlier unknown type.
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
		  mHolder.imageView_message_start.setImageResource(R.drawable.startcar);
		}else if ("1005".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.stopcar);
		}else if ("2001".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.shock);
		}else if ("2002".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.crash);
		}else if ("2003".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.turnover);
		}else if ("2004".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.upspeed);
		}else if ("2005".equals(type)) {
			mHolder.imageView_message_start.setVisibility(View.VISIBLE);
			mHolder.imageView_message_start.setImageResource(R.drawable.downspeed);
		}else {
			// Unknown or null types hide the icon with INVISIBLE, so it still takes its space in
			// the row layout.
			mHolder.imageView_message_start.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	private class ViewHolder {
		private ImageView imageView_message_start;
		private TextView textView_message_content;
		private TextView textView_message_time;
	}
}
