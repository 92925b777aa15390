/*
 * Lists the entries of a discovery screen, each a label with an icon chosen by matching the label
 * text against string resources.
 */
package com.jallalor.bid.adapter;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.List;

public class FoundAdapter extends SimpleRecyclerViewAdapter<String> {
    public FoundAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.item_recyclerview_found);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, String ignored, int postion) {
        holder.getTextView(R.id.tvNameF).setText(mDatas.get(postion));
        holder.getImageView(R.id.ivIconF).setImageResource(setImage(mDatas.get(postion)));
    }

    /**
     * Picks an icon by exact text match: the roadnav label gives f_roadnav, the upspeed title
     * gives f_hundred_test, the maintenancecare and check titles keep the default f_maintaincare,
     * and any other label gets f_build.
     */
    private int setImage(String values) {
        int image = R.drawable.f_maintaincare;
        if (values.equals(mContext.getString(R.string.tv_roadnav_found))) {
            image = R.drawable.f_roadnav;
        } else if (values.equals(mContext.getString(R.string.title_upspeed))) {
            image = R.drawable.f_hundred_test;
        } else if (!values.equals(mContext.getString(R.string.title_maintenancecare)) && !values.equals(mContext.getString(R.string.title_check))) {
            image = R.drawable.f_build;
        }
        return image;
    }

}
