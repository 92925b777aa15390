/*
 * A BaseQuickAdapter over HomeItem rows that only passes the layout id and list to its base class;
 * convert binds nothing, so each row shows its inflated layout unchanged.
 */
package com.jallalor.bid.adapter.repair;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.helper.refresh.HomeItem;
import com.jallalor.bid.helper.refresh.JbtBaseViewHolder;

import java.util.List;

public class BidServiceOrderAdapter extends BaseQuickAdapter<HomeItem, JbtBaseViewHolder> {

    public BidServiceOrderAdapter(int layoutResId, @Nullable List<HomeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(JbtBaseViewHolder helper, HomeItem item) {

    }
}
