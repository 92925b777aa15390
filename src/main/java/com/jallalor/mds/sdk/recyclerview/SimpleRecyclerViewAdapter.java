/*
 * Fixes the view holder type of BaseRecyclerViewAdapter to BaseViewHolder, so a subclass supplies
 * only the item type; both constructors pass their arguments straight through, one taking several
 * item layouts and one a single layout.
 */
package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class SimpleRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, BaseViewHolder> {
    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int[] itemLayoutResIds) {
        super(context, datas, itemLayoutResIds);
    }

    public SimpleRecyclerViewAdapter(Context context, List<T> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }
}
