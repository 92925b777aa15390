/*
 * Adapts a list of ChildResponse items to single-line rows that show each item's name. Inflated
 * views are cached with a ViewHolder so scrolling reuses them.
 */
package com.jallalor.bid.adapter.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.List;

/**
 * 车系维保服务项的adapter
 * <p>
 */
public class VehicleSertesMaintainServiceAdapter extends MBaseAdapter<ChildResponse, ListView> {


    public VehicleSertesMaintainServiceAdapter(Context context, List<ChildResponse> datas) {
        super(context, datas);
    }

    /**
     * A null convertView means a fresh row: the item layout is inflated without a parent and its
     * TextView is found once and saved as the tag. Otherwise the cached holder is read back from
     * the tag, which keeps lookups off the scroll path.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_sertes_vehicle, null);
            mHolder.tvSertesVehicle = (TextView) convertView.findViewById(R.id.tvSertesVehicle);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //设置集合中数据源
        mHolder.tvSertesVehicle.setText(list.get(position).getName());
        // The same view is returned whether it was reused or new, so the list can recycle it
        // again.
        return convertView;
    }


    class ViewHolder {
        private TextView tvSertesVehicle;
    }
}
