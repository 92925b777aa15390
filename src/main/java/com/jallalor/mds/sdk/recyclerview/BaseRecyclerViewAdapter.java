/*
 * Holds the caller's list by reference together with an array of layout IDs. onCreateViewHolder
 * inflates the layout at index viewType and passes the view to onCreateHolder, and
 * onBindViewHolder hands the item at that position to bindViewHolder. clearData and addData change
 * the list without notifying RecyclerView, so callers must call a notify method afterwards.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：按 viewType 取布局（itemLayoutResIds 的下标），子类在 bindViewHolder 中绑定数据
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemEventListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected int[] mItemLayoutResIds;
    protected OnItemEventListener mOnItemEventListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int[] itemLayoutResIds) {
        mContext = context;
        mDatas = datas;
        mItemLayoutResIds = itemLayoutResIds;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int itemLayoutResId) {
        // A single layout sits at index 0, which matches RecyclerView's default view type 0.
        this(context, datas, new int[]{itemLayoutResId});
    }

    public void setItemEventListener(OnItemEventListener onItemEventListener) {
        mOnItemEventListener = onItemEventListener;
    }

    public abstract void bindViewHolder(VH holder, T t, int position);

    /**
     * 由条目 View 创建 ViewHolder，默认为 BaseViewHolder
     */
    @SuppressWarnings("unchecked")
    protected VH onCreateHolder(View itemView, int viewType) {
        // The cast is unchecked, so a subclass whose VH is not BaseViewHolder must override this.
        // The listener is captured here, so a setItemEventListener call made after holders exist
        // does not reach them.
        return (VH) new BaseViewHolder(itemView, mOnItemEventListener);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A subclass that returns other view types must supply a layout ID at each of those
        // indexes, or this throws ArrayIndexOutOfBoundsException.
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutResIds[viewType], parent, false);
        return onCreateHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public void addData(List<T> datas) {
        // Adding the adapter's own list is skipped, so its items are not doubled.
        if (mDatas != null && datas != null && mDatas != datas) {
            mDatas.addAll(datas);
        }
    }
}
