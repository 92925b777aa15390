/*
 * A check-record adapter that binds rows exactly as BaseCheckRecordAdapter does, because bindData
 * and bindCustom only call the base versions. Each record still goes to the score or custom layout
 * by its flag, and custom rows load their own colours and strings from resources on every bind.
 */
package com.jallalor.cly.adapter;

import android.content.Context;

import com.jallalor.cly.sdk.bean.CheckRecord;

public class CheckCustomRecordAdapter extends BaseCheckRecordAdapter {
    private int mColorRed;
    private int mColorGreen;
    private String nodanager;
    private String danager;
    private String record_falut;
    private String record_result;
    private String record_ok;
    private String record_sys_fa;

    public CheckCustomRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(CheckRecord data, ViewHolder holder) {
        super.bindData(data, holder);
    }

    @Override
    public void bindCustom(CheckRecord data, ViewHolder holder) {
        super.bindCustom(data, holder);
    }
}
