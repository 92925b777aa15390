/*
 * A check-record adapter whose overrides only call the base versions. Each record is therefore
 * still bound by BaseCheckRecordAdapter, as a score row or as a custom row depending on its
 * full-check flag.
 */
package com.jallalor.cly.adapter;

import android.content.Context;

import com.jallalor.cly.sdk.bean.CheckRecord;

public class CheckAllRecordAdapter extends BaseCheckRecordAdapter {
    public CheckAllRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(CheckRecord data, ViewHolder holder) {
        super.bindData(data, holder);
    }

    @Override
    public void bindAll(CheckRecord data, ViewHolder holder) {
        super.bindAll(data, holder);
    }
}
