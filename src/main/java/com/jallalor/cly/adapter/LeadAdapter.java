/*
 * Feeds a rolling view pager three fixed drawables. getView builds an empty, full-size,
 * center-cropped ImageView, and onBind then loads the drawable for that position into it with
 * Glide. getCount returns the array length, so positions run from 0 to 2 and index resources
 * directly.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

public class LeadAdapter extends StaticPagerAdapter {
    private Context ctx;
    private int[] resources = new int[]{
            R.drawable.lead_show001,
            R.drawable.lead_show002,
            R.drawable.lead_show003
    };
    public LeadAdapter(Context ctx){
        this.ctx=ctx;

    }
    @Override
    public View getView(ViewGroup container, int position) {
        final ImageView view = new ImageView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        System.out.println("####Adapter getView:"+position+"->"+view);
        return view;
    }

    @Override
    public void onBind(View view, int position) {
        super.onBind(view, position);
        System.out.println("####Adapter onBind:"+position+"->"+view);
        // position stays below resources.length because getCount reports that length.
        Glide.with(ctx)
                .load(resources[position])
                .into((ImageView) view);
    }

    @Override
    public int getCount() {
        return resources.length;
    }
}
