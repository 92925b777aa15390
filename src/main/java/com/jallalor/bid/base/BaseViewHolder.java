package com.jallalor.bid.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存子 View，并把点击、长按交给 OnItemEventListener。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseRecyclerViewAdapter.OnItemEventListener onItemEventListener;

    public BaseViewHolder(View itemView, BaseRecyclerViewAdapter.OnItemEventListener onItemEventListener) {
        super(itemView);
        this.onItemEventListener = onItemEventListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public Button getButton(int id) {
        return getView(id);
    }

    public CheckBox getCheckBox(int id) {
        return getView(id);
    }

    @Override
    public void onClick(View v) {
        if (onItemEventListener != null) {
            onItemEventListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return onItemEventListener != null && onItemEventListener.onItemLongClick(v, getAdapterPosition());
    }
}
