/*
 * Shows a list of ChildResponse items as rows that each display only the item's name in one
 * TextView. Each row view is reused through a ViewHolder kept in the view's tag.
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
 * 车型维保服务项的adapter
 * <p>
 */
public class VehicleModelMaintianServiceAdapter extends MBaseAdapter<ChildResponse, ListView> {


    public VehicleModelMaintianServiceAdapter(Context context, List<ChildResponse> datas) {
        super(context, datas);
    }

    /**
     * Inflates a row only when the list offers no recycled view. A recycled view keeps its
     * ViewHolder in the tag, so findViewById runs once per row view rather than once per bind.
     * Inflating with a null parent means the layout's root layout parameters are not applied.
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
        // The position indexes the list held by the base class. The text is set on every call,
        // including for reused views, so a recycled row never shows an older item's name.
        mHolder.tvSertesVehicle.setText(list.get(position).getName());
        return convertView;
    }


    class ViewHolder {
        private TextView tvSertesVehicle;
    }

}
