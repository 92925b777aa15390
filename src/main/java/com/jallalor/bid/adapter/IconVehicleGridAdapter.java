/*
 * Shows logo images in a grid, one per URL string in the list, reusing rows and loading each image
 * through Picasso after HttpConfig.resolve.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.okhttp.HttpConfig;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商家可维修的车辆品牌图标
 */
public class IconVehicleGridAdapter extends MBaseAdapter<String, GridView> {

    public IconVehicleGridAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bidshared_item_car_logo, parent, false);
        }
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivCarLogo);
        // Placeholder and error use the same drawable, so a slow load and a failed load look
        // alike; Picasso drops any older load aimed at a reused row's ImageView.
        Picasso.with(context).load(HttpConfig.resolve(list.get(position))).placeholder(R.drawable.shops_auto)
                .error(R.drawable.shops_auto).into(ivLogo);
        return convertView;
    }
}
