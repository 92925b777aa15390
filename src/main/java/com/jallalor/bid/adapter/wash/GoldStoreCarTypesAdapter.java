package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.List;

/**
 * 金粉店/技师主页中可服务的车型品牌图标
 */
public class GoldStoreCarTypesAdapter extends MBaseAdapter<String, GridView> {

    public GoldStoreCarTypesAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bidshared_item_car_logo, parent, false);
        }
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivCarLogo);
        ImageLoader.build().load(list.get(position)).context(context).placeholder(R.drawable.shops_auto)
                .error(R.drawable.shops_auto).into(ivLogo);
        return convertView;
    }
}
