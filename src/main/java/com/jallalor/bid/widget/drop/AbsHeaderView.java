/*
 * Base for list headers that bind one data object: the constructor keeps the Activity and its
 * inflater, and fillView stores a value and passes it to the subclass's getView only when it is
 * non-null and not an empty List.
 */
package com.jallalor.bid.widget.drop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView<T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;

    /**
     * Holds the last value accepted by fillView and is left unchanged when a value is rejected.
     */
    protected T mEntity;

    public AbsHeaderView(Activity context) {
        this.mActivity = context;
        mInflate = LayoutInflater.from(context);
    }

    protected abstract void getView(T t, ListView listView);

    /**
     * 数据为空或为空列表时不填充
     */
    public boolean fillView(T t, ListView listView) {
        boolean fillable = false;
        if (t == null) {
            fillable = false;
        } else if (t instanceof List && ((List) t).size() == 0) {
            fillable = false;
        } else {
            fillable = true;
            mEntity = t;
            getView(t, listView);
        }
        return fillable;
    }
}
