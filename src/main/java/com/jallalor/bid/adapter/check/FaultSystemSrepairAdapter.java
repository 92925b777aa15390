/*
 * Renders each ReplayInfo as a list row that shows its system name and how many entries its reply
 * list holds. Row views are recycled, and a holder stored in the view tag keeps the two TextViews
 * between binds. The data comes from the inherited list and context fields.
 */
package com.jallalor.bid.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.infor.ReplayInfo;

import java.util.List;

public class FaultSystemSrepairAdapter extends  MBaseAdapter<ReplayInfo, android.widget.ListView>{
    public FaultSystemSrepairAdapter(Context context, List<ReplayInfo> list) {
        super(context, list);
    }
    /**
     * Keeps the two TextViews found once per inflated row, so a recycled row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        private TextView textView_item_listview_falut;
        private TextView textView_item_listview_falut_time;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_today_falut, null);
            mHolder.textView_item_listview_falut =  (TextView) convertView.findViewById(R.id.textView_item_listview_falut);
            mHolder.textView_item_listview_falut_time =  (TextView) convertView.findViewById(R.id.textView_item_listview_falut_time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.textView_item_listview_falut.setText(list.get(position).getSystemName());
        // A null reply list shows blank text rather than "0". Three replies, for example, show
        // "3".
        if (list.get(position).getList_replay() != null){
            mHolder.textView_item_listview_falut_time.setText(list.get(position).getList_replay().size()+"");
        } else {
            mHolder.textView_item_listview_falut_time.setText("");
        }
        return convertView;
    }
}
