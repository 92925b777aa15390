/*
 * Draws an order's tracking history as a timeline in a ListView, with one row per tracking entry
 * showing its description, its time, a node icon and a connector line below it. How a row looks
 * depends on its position. Position 0 gets the end icon and light colours, the last position gets
 * the start icon and no connector, and the rows between use the in-progress icon in gray. Row
 * views are reused through a Holder stored in each row's tag.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.insurance.InsuranceTrackingBean;

import java.util.List;

public class InsuranceOrderTrackingAdapter extends MBaseAdapter<InsuranceTrackingBean, ListView> {

    public InsuranceOrderTrackingAdapter(Context context, List<InsuranceTrackingBean> list) {
        super(context, list);
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    private class Holder {
        private TextView text1;
        private TextView tvOrderTime;
        private ImageView image;
        private View viewBottomTrack;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InsuranceTrackingBean orderTrackingBean = getItem(position);
        // This fresh Holder is kept only when a view is inflated; for a recycled view it is
        // replaced by the Holder stored in the tag.
        Holder mholder = new Holder();
        if (convertView == null) {
            // Inflated with a null parent, so the parent's layout parameters are not applied to
            // the row root.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_tracking_adapter, null);
            mholder.text1 = (TextView) convertView.findViewById(R.id.order_track_text1);
            mholder.tvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderMinute);
            mholder.image = (ImageView) convertView.findViewById(R.id.order_track_image);
            mholder.viewBottomTrack = convertView.findViewById(R.id.viewBottomTrack);
            convertView.setTag(mholder);
        } else {
            mholder = (Holder) convertView.getTag();
        }
        // Reset first because a recycled row may come from the last position, where the connector
        // was hidden.
        mholder.viewBottomTrack.setVisibility(View.VISIBLE);
        // In a one-entry list, position 0 is also the last, so that row takes the end icon and
        // light colours and drops the connector. With three entries, row 0 gets the end icon in
        // light colours with a connector, row 1 the in-progress icon in gray with a connector, and
        // row 2 the start icon in gray without one.
        if (position == 0 && position == list.size() - 1) {
            mholder.viewBottomTrack.setVisibility(View.GONE);
            mholder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            mholder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            mholder.image.setBackgroundResource(R.drawable.icon_order_track_end);
        } else if (position == 0) {
            mholder.image.setBackgroundResource(R.drawable.icon_order_track_end);
            mholder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            mholder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
        } else if (position == list.size() - 1) {
            mholder.viewBottomTrack.setVisibility(View.GONE);
            mholder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            mholder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            mholder.image.setBackgroundResource(R.drawable.icon_order_track_start);
        } else {
            mholder.viewBottomTrack.setVisibility(View.VISIBLE);
            mholder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            mholder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            mholder.image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }

        mholder.tvOrderTime.setText(orderTrackingBean.getTrackingTime());
        // Appending "" turns the description into a String before it goes to setText.
        mholder.text1.setText(orderTrackingBean.getDescription() + "");
        return convertView;
    }
}
