/*
 * Shows the detail of one fault code as a list. The fragment reads a DtcDetails object that its
 * caller passes under the "dtc" argument, and hands it to a DtcDetailAdapter bound to the list
 * view.
 */
package com.jallalor.cly.module.main.safecheck.dtcdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.DtcDetailAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 故障码详情，故障码解析由参数"dtc"传入
 */
public class DtcDetailFragment extends BaseFragment<IBasePresenter> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_dtcdetail, null, false);
        return view;
    }

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is created, because the screen only renders the argument it was given.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "故障码详情";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.listView_dtcdetail);
        DtcDetailAdapter adapter = new DtcDetailAdapter(getContext());
        // The argument must be a DtcDetails stored under the key "dtc", which is what
        // RealTimeCheckFragment.gotoDtcDetail puts there; any other type fails this cast.
        adapter.setDtcDetails((DtcDetails) getArg("dtc"));
        listView.setAdapter(adapter);
    }
}
