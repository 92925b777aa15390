/*
 * Subclass of BaseViewHolder that adds no fields or behaviour; its constructor only hands the item
 * view and event listener to the base class.
 */
package com.jallalor.mds.sdk.datasave.model.viewHolder;

import android.view.View;

import com.jallalor.mds.sdk.recyclerview.BaseRecyclerViewAdapter;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;

public class DataSaveShowContentHolder extends BaseViewHolder {

    public DataSaveShowContentHolder(View view, BaseRecyclerViewAdapter.OnItemEventListener onItemEventListener) {
        super(view, onItemEventListener);
    }
}
