/*
 * Shows the fault codes of one fault system passed in the bundle: its name, how many codes it has
 * and a list of them, without any network request.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.FaultCodeDtcAdapter;
import com.jallalor.bid.model.FalutSystemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码查询：显示一个故障系统（"recordInfo"）下的全部故障码及其说明
 */
public class FaultCodeQueryActivity extends BaseWashActivity {

    private FalutSystemModel falutSystemModel;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            falutSystemModel = (FalutSystemModel) bundle.getSerializable("recordInfo");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bidb_activity_fault_code_query);
        setBack(R.drawable.icon_reback);
        setTitleLeftListener();
        setBAMainTitle("故障码查询");

        // A missing model or code list falls back to an empty name and an empty list, so the count
        // shows 0 and the list is blank instead of throwing.
        String systemName = falutSystemModel == null ? "" : falutSystemModel.getFalutsystem();
        List<FalutSystemModel> codes = falutSystemModel == null || falutSystemModel.getListFalutCode() == null
                ? new ArrayList<FalutSystemModel>() : falutSystemModel.getListFalutCode();
        ((TextView) findViewById(R.id.tvFalutSystem)).setText(systemName);
        ((TextView) findViewById(R.id.tvFaultCodeCount)).setText(codes.size() + "");
        ListView listView = (ListView) findViewById(R.id.lvFaultCode);
        // The adapter gets the system name along with the codes, which are themselves
        // FalutSystemModel entries.
        listView.setAdapter(new FaultCodeDtcAdapter(context, codes, systemName));
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.linearBack) {
            finish();
        }
    }
}
