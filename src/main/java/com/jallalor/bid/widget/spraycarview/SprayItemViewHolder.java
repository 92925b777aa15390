/*
 * Holds the inflated row layout of one list entry and exposes its delete icon and name label for
 * an adapter to fill.
 */
package com.jallalor.bid.widget.spraycarview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

class SprayItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivDelete;
    public TextView tvItemName;

    public SprayItemViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, since RecyclerView attaches item views
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.spray_recycler_item_sprayitem, parent, false));
        ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
    }
}
