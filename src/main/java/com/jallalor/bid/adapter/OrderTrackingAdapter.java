/*
 * Binds tracking entries that arrive newest first. Each row's colour, icon and bottom connector
 * depend only on whether it is the first, the last or a middle entry.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.OrderTrackingBean;

import java.util.List;

/**
 * 订单跟踪进度，最新的在最上面：第一行高亮并显示结束图标，最后一行（最早）显示开始图标且没有下方连线。
 * 预约单的第一条进度前加“预约单：”。
 */
public class OrderTrackingAdapter extends MBaseAdapter<OrderTrackingBean, ListView> {

    /**
     * Fixed at construction and only affects the text of the last row.
     */
    private final boolean isReservation;

    /**
     * @param isReservation "1" 为预约单
     */
    public OrderTrackingAdapter(Context context, List<OrderTrackingBean> list, String isReservation) {
        super(context, list);
        // Comparing from the literal side turns a null flag into false instead of an exception;
        // any value other than "1" means not a reservation.
        this.isReservation = "1".equals(isReservation);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_tracking_adapter, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.order_track_text1);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvOrderMinute);
        ImageView image = (ImageView) convertView.findViewById(R.id.order_track_image);
        View viewBottom = convertView.findViewById(R.id.viewBottomTrack);

        // With a single entry, position 0 is also last: it is highlighted, gets the end icon
        // because the first branch wins, shows no bottom line and takes the reservation prefix.
        int last = list.size() - 1;
        int color = ContextCompat.getColor(context, position == 0 ? R.color.color_order_track_light
                : R.color.color_text_little_gray);
        tvContent.setTextColor(color);
        tvTime.setTextColor(color);
        viewBottom.setVisibility(position == last ? View.GONE : View.VISIBLE);
        // With three entries, row 0 gets the end icon, row 1 the in-progress icon and row 2 the
        // start icon.
        if (position == 0) {
            image.setBackgroundResource(R.drawable.icon_order_track_end);
        } else if (position == last) {
            image.setBackgroundResource(R.drawable.icon_order_track_start);
        } else {
            image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }

        OrderTrackingBean bean = list.get(position);
        // A null content becomes empty, so the reservation prefix never comes out as "预约单：null".
        String content = bean.getContent() == null ? "" : bean.getContent();
        tvContent.setText(isReservation && position == last ? "预约单：" + content : content);
        tvTime.setText(bean.getTime());
        return convertView;
    }
}
