/*
 * Builds one center-cropped ImageView for a carousel page. A null or empty url sets the default
 * drawable directly; any other url is loaded by Picasso from the address returned by
 * HttpConfig.resolve, with that same drawable as placeholder and error image.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.okhttp.HttpConfig;
import com.squareup.picasso.Picasso;

/**
 * 轮播图中的图片控件
 */
public class ViewFactory {

    public static ImageView getImageView(Activity activity, Context context, String url) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url == null || url.length() == 0) {
            imageView.setImageResource(R.drawable.img_def_index_acts);
        } else {
            Picasso.with(context).load(HttpConfig.resolve(url)).placeholder(R.drawable.img_def_index_acts)
                    .error(R.drawable.img_def_index_acts).into(imageView);
        }
        return imageView;
    }
}
