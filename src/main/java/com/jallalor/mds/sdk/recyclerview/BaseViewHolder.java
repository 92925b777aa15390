/*
 * Registers itself as the item view's click listener and forwards clicks with the adapter
 * position. getView finds each child view once and reuses it from a SparseArray.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存子 View，条目点击交给 OnItemEventListener
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final BaseRecyclerViewAdapter.OnItemEventListener mOnItemEventListener;

    public BaseViewHolder(View itemView, BaseRecyclerViewAdapter.OnItemEventListener onItemEventListener) {
        super(itemView);
        mOnItemEventListener = onItemEventListener;
        itemView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        // A missing id stays null in the cache, so it is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemEventListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item is being
            // removed or before layout, so listeners should check it.
            mOnItemEventListener.onItemClick(v, getAdapterPosition());
        }
    }
}
