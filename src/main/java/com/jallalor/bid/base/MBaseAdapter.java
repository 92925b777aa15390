package com.jallalor.bid.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器基类：T 为数据类型，V 为所在的列表控件。
 */
public abstract class MBaseAdapter<T, V extends AbsListView> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected LayoutInflater mInflater;
    protected V listView;

    public MBaseAdapter(Context context, List<T> list) {
        this(context, list, null);
    }

    public MBaseAdapter(Context context, List<T> list, V listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
