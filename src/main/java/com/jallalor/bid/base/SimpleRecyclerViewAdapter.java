package com.jallalor.bid.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * ViewHolder 固定为 BaseViewHolder，子类只需指定数据类型 T。
 */
public abstract class SimpleRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, BaseViewHolder> {

    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int[] itemLayoutResIds) {
        super(context, datas, itemLayoutResIds);
    }

    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }

    @Override
    protected BaseViewHolder onCreateHolder(View itemView) {
        return new BaseViewHolder(itemView, onItemEventListener);
    }
}
