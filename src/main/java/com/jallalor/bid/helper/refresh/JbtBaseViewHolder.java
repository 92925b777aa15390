/*
 * A plain BaseViewHolder subclass whose only constructor takes a View, so the quick adapter can
 * build holders of this type.
 */
package com.jallalor.bid.helper.refresh;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * BaseQuickAdapter 通过 (View) 构造方法反射创建的 ViewHolder
 */
public class JbtBaseViewHolder extends BaseViewHolder {

    public JbtBaseViewHolder(View view) {
        super(view);
    }
}
