/*
 * Binds the plate picker's strings to grid cells, showing each entry as text except the "-" entry,
 * which is drawn as the image cell instead.
 */
package com.jallalor.bid.widget.carplate;

import android.content.Context;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.List;

public class PlateAdapter extends SimpleRecyclerViewAdapter<String> {


    public PlateAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_recyclerview_plate);
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, String s, int position) {
        // Reads mDatas by position rather than the s argument; both cells' visibility is set in
        // each branch because recycled holders keep whichever state they had last.
        if (mDatas.get(position).equals("-")) {
            holder.getTextView(R.id.tvItemPopup).setVisibility(View.GONE);
            holder.getImageView(R.id.ivItemPopup).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tvItemPopup).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.ivItemPopup).setVisibility(View.GONE);
            holder.getTextView(R.id.tvItemPopup).setText(mDatas.get(position));
        }
    }

}
