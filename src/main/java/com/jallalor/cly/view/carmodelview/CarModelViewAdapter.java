/*
 * List adapter over CarViewBean items that shows each item's name and, on the first row of each
 * index letter, a letter header. Headers group correctly only when the list is already sorted by
 * letter, as CarViewBeanComparator does.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 品牌、车系、车型列表，每组字母的第一项上方显示该字母
 */
public class CarModelViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarViewBean> mData;

    public CarModelViewAdapter(Context context, List<CarViewBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and their views kept in a ViewHolder tag; recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.clysdk_item_carmodel, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.clysdk_tv_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.clysdk_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarViewBean bean = mData.get(position);
        String letter = bean.getLetter();
        // Example: letters A, A, B give headers on rows 0 and 2; an empty or null letter is looked
        // up as '#'.
        if (position == getPositionForSection(letter == null || letter.isEmpty() ? '#' : letter.charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getName());
        return convertView;
    }

    /**
     * 索引字母为 section 的第一项的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call; the first character is uppercased before it is
        // compared with section, a character code such as 66 for B.
        for (int i = 0; i < getCount(); i++) {
            String letter = mData.get(i).getLetter();
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
