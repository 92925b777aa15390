/*
 * Shows each Model's MODEL string in a single-text list row, reusing inflated rows through a
 * holder kept in the view tag. It inflates the same row layout that VehicleSertesAdapter uses.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.Model;

import java.util.List;

public class VehicleModelAdapter extends MBaseAdapter<Model, ListView> {

    public VehicleModelAdapter(Context context, List<Model> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A row is only inflated when no recycled view is supplied. Otherwise the cached holder is
        // read back from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_listview_sertes_vehicle, null);

            mHolder.tvSertesVehicle = (TextView) convertView.findViewById(R.id.tvSertesVehicle);


            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }

        // The text is rewritten on every bind, so recycled rows always show their current model.
        mHolder.tvSertesVehicle.setText(list.get(position).getMODEL());

        return convertView;
    }

    class ViewHolder {

        private TextView tvSertesVehicle;

    }
}
