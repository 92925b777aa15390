/*
 * Shows uploaded bidding images read-only in a grid, one row per URL string, each loaded through
 * HttpConfig.resolve into a reused or newly inflated row.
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
 * 只读显示竞价单上传的图片
 */
public class IconGridShowAdapter extends MBaseAdapter<String, GridView> {

    public IconGridShowAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_published_grida, parent, false);
            // The row's button is hidden once, at inflation; nothing here shows it again, so
            // reused rows stay read-only.
            convertView.findViewById(R.id.item_grida_bt).setVisibility(View.GONE);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        // Picasso cancels any earlier request aimed at a reused ImageView, and the same drawable
        // stands in both while loading and on failure.
        Picasso.with(context).load(HttpConfig.resolve(list.get(position))).placeholder(R.drawable.img_def_index_acts)
                .error(R.drawable.img_def_index_acts).into(image);
        return convertView;
    }
}
