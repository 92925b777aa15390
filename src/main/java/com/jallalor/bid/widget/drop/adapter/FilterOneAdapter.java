/*
 * Adapter for a one-column drop-down filter list. Each row shows one string from the list; the row
 * at selectionPosition gets the highlight color and every other row gets the normal text color.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 筛选下拉列表（单列），选中项文字高亮
 */
public class FilterOneAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    private int selectionPosition = -1;

    public FilterOneAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectionPosition(int selectionPosition) {
        // Only stores the value; row colors change after the adapter is notified and getView runs
        // again.
        this.selectionPosition = selectionPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bidshared_item_filter_one, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvNameFilterOne);
        tvName.setText(list.get(position));
        // The color is set on every call because a recycled row may still carry the highlight from
        // another position.
        tvName.setTextColor(ContextCompat.getColor(context, position == selectionPosition
                ? R.color.color_text_little_orage : R.color.color_text_little_black));
        return convertView;
    }
}
