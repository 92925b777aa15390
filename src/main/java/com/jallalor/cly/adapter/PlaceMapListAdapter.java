/*
 * Lists JBTAddress places, each with a 1-based number, name, address, formatted distance and a
 * tappable area whose icon depends on the type mode. Each row's tappable layout stores its
 * position as a tag and uses this adapter as its click listener. onClick reads the tag back and
 * passes the view and position to the OnChooseListener, if one is set.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

public class PlaceMapListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<JBTAddress> list;

    public final static int TYPE_CHOOSE = 1;
    public final static int TYPE_NAVI = 2;
    /**
     * TYPE_CHOOSE shows the common_place_choose icon and any other value, such as TYPE_NAVI, shows
     * the guide icon; the two-argument constructor keeps the TYPE_CHOOSE default.
     */
    private int type = TYPE_CHOOSE;

    public PlaceMapListAdapter(Context context, List<JBTAddress> list,
                               int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public PlaceMapListAdapter(List<JBTAddress> list, Context context) {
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
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_placemap, null);
            mHolder.textView_guide_num = (TextView) convertView.findViewById(R.id.textView_guide_num);
            mHolder.textView_name = (TextView) convertView.findViewById(R.id.textViewName);
            mHolder.textView_address = (TextView) convertView.findViewById(R.id.textViewAddress);
            mHolder.textView_road_guide_adapter = (TextView) convertView.findViewById(R.id.textView_road_guide_adapter);
            mHolder.linear_road_guide_adapter = (LinearLayout) convertView.findViewById(R.id.linear_road_guide_adapter);
            mHolder.imageView_road_guide = (ImageView) convertView.findViewById(R.id.imageView_road_guide);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        JBTAddress data = list.get(position);
        // The tag is set again on every bind, so a recycled row reports its current position, not
        // the one it was created for.
        mHolder.linear_road_guide_adapter.setTag(position);
        mHolder.textView_name.setText(data.getName());
        mHolder.textView_address.setText(data.getAddress());
        // The shown number is position plus one, so the first row shows 1.
        mHolder.textView_guide_num.setText((position + 1) + "");
        // Every row's distance goes through BDMapUtils.parseKm.
        mHolder.textView_road_guide_adapter.setText(BDMapUtils.parseKm(data.getDistance()));
        if (type == TYPE_CHOOSE) {
            mHolder.imageView_road_guide.setImageResource(R.drawable.common_place_choose);
        } else {
            mHolder.imageView_road_guide.setImageResource(R.drawable.guide);
        }
        // The adapter itself listens on every row, so one onClick serves them all.
        mHolder.linear_road_guide_adapter.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer boxed in getView, and the cast unboxes it.
        int position = (int) v.getTag();
        // With no listener set, taps are ignored.
        if (null != mOnChooseListener) {
            mOnChooseListener.onChoose(v, position);
        }
    }

    class ViewHolder {
        private TextView textView_guide_num;
        private ImageView imageView_road_guide;
        private TextView textView_name;
        private TextView textView_address;
        private TextView textView_road_guide_adapter;
        private LinearLayout linear_road_guide_adapter;

    }

    private OnChooseListener mOnChooseListener;

    public OnChooseListener getOnChooseListener() {
        return mOnChooseListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    /**
     * Receives the tapped layout and the list position of its row.
     */
    public interface OnChooseListener {

        void onChoose(View view, int position);
    }
    public int getType() {
        return type;
    }

    /**
     * Applies to rows bound after the change, for example after notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }
}
