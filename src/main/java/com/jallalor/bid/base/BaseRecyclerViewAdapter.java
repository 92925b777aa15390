package com.jallalor.bid.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：按 viewType 取布局，子类在 bindViewHolder 中绑定数据。
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemEventListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected int[] itemLayoutResIds;
    protected OnItemEventListener onItemEventListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int[] itemLayoutResIds) {
        this.mContext = context;
        this.mDatas = datas;
        this.itemLayoutResIds = itemLayoutResIds;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int itemLayoutResId) {
        this(context, datas, new int[]{itemLayoutResId});
    }

    public void setItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    /**
     * 由 View 创建 ViewHolder
     */
    protected abstract VH onCreateHolder(View itemView);

    public abstract void bindViewHolder(VH holder, T t, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(itemLayoutResIds[viewType], parent, false);
        return onCreateHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
