/*
 * Lists system names, one row each, with the same status text from a string resource beside every
 * name.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

/**
 * 检测结果中正常的系统：系统名称和“正常”
 */
public class OkSystemAdapter extends MBaseAdapter<String, ListView> {

    public OkSystemAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse; both text views are set on
            // every call, so a reused row never keeps an old name.
            convertView = mInflater.inflate(R.layout.item_listview_today_falut, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textView_item_listview_falut)).setText(list.get(position));
        ((TextView) convertView.findViewById(R.id.textView_item_listview_falut_time)).setText(R.string.check_normal);
        return convertView;
    }
}
