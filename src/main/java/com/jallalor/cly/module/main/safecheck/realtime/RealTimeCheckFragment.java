/*
 * Shows the fault codes reported for one day, split into faulty and normal systems, and lets the
 * user change the day, open a fault's detail or start a repair. On view creation it shows today's
 * date, then asks the presenter for cached data and for that day's codes. The presenter answers
 * through updateView, setRecord and the goto methods. mFaults mirrors the rows of the fault
 * adapter, so a tap's position maps back to its FAULTDTC. mRecord, set by the presenter, decides
 * whether a tap on the repair button goes ahead.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实时检测：按日期查看行车中上报的故障码，有故障时可发起维修竞价
 */
public class RealTimeCheckFragment extends BaseFragment<IRealTimeCheckContract.IPresenter> implements IRealTimeCheckContract.IView, View.OnClickListener {

    private TextView mTextViewDate;
    private TextView mTextViewFaultCount;
    private TextView mTextViewNormalCount;
    private View mButtonRepair;
    /**
     * Fault rows are plain strings built in updateView as the system name, four spaces, then the
     * codes.
     */
    private ArrayAdapter<String> mFaultAdapter;
    private ArrayAdapter<String> mNormalAdapter;
    /**
     * 与mFaultAdapter中的行一一对应，点击时取出查询故障码
     */
    private List<FAULTDTC> mFaults = new ArrayList<>();
    /**
     * Record supplied by the presenter through setRecord. While it is null, the repair click only
     * shows a toast.
     */
    private CheckRecord mRecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_realtimecheck, null, false);
        return view;
    }

    @Override
    public IRealTimeCheckContract.IPresenter providerPresenter() {
        return new RealTimeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewDate = (TextView) view.findViewById(R.id.textView_realcheck_date);
        mTextViewFaultCount = (TextView) view.findViewById(R.id.textView_realcheck_fault);
        mTextViewNormalCount = (TextView) view.findViewById(R.id.textView_realcheck_normal);
        mButtonRepair = view.findViewById(R.id.button_realcheck_repair);
        ListView faultList = (ListView) view.findViewById(R.id.listView_realcheck_fault);
        ListView normalList = (ListView) view.findViewById(R.id.listView_realcheck_normal);
        // Both lists use the same row layout and text view id, and each holds the plain strings
        // built in updateView.
        mFaultAdapter = new ArrayAdapter<>(getContext(), R.layout.clyscreens_item_record, R.id.textView_record_item);
        mNormalAdapter = new ArrayAdapter<>(getContext(), R.layout.clyscreens_item_record, R.id.textView_record_item);
        faultList.setAdapter(mFaultAdapter);
        normalList.setAdapter(mNormalAdapter);
        faultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mFaults directly. This works only while updateView refills
                // mFaults and mFaultAdapter in the same order.
                getIPresenter().queryFaultCode(mFaults.get(position));
            }
        });
        view.findViewById(R.id.linear_realcheck_date).setOnClickListener(this);
        mButtonRepair.setOnClickListener(this);
        // The cache request goes out before the day's query. Both results arrive through
        // updateView, where a null result leaves the view unchanged and keeps the date set here.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        getIPresenter().getCache();
        getIPresenter().getRealDtc(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_realcheck_date:
                showDatePicker();
                break;
            case R.id.button_realcheck_repair:
                // A repair can start only after the presenter has supplied a record; without one
                // the user just gets a toast.
                if (mRecord != null) {
                    getIPresenter().getFalutCodeAnalysisToRepair(mRecord);
                } else {
                    showToast("暂无故障，无需维修");
                }
                break;
        }
    }

    @Override
    public void showDatePicker() {
        // The picker opens at the date currently shown. The chosen date is not written to
        // mTextViewDate here; it is sent to the presenter, and the text changes only if the
        // returned DTC carries a DATE.
        DialogUtils.showDatePickDialog(getContext(), mTextViewDate.getText().toString(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        getIPresenter().getRealDtc(DateUtils.format(year, month, dayOfMonth));
                    }
                });
    }

    @Override
    public void updateView(DTC data) {
        // 缓存为空时保持原样
        if (data == null) {
            return;
        }
        // The date is replaced only when the data carries one, so a reply without DATE keeps the
        // previous text.
        if (data.getDATE() != null) {
            mTextViewDate.setText(data.getDATE());
        }
        // mFaults is cleared and refilled in the same loop that builds the row strings, so index i
        // in both lists refers to the same FAULTDTC.
        mFaults.clear();
        List<String> faults = new ArrayList<>();
        if (data.getFAULTDTC() != null) {
            for (FAULTDTC dtc : data.getFAULTDTC()) {
                mFaults.add(dtc);
                faults.add(dtc.getSYSTEM_NAME() + "    " + dtc.getDTCS());
            }
        }
        List<String> normals = new ArrayList<>();
        if (data.getNORMALDTC() != null) {
            for (NORMALDTC dtc : data.getNORMALDTC()) {
                normals.add(dtc.getSYSTEM_NAME());
            }
        }
        // Each adapter is cleared before its rows are added, so every reply replaces the old rows
        // instead of appending to them. A list that is null in the reply ends up empty.
        mFaultAdapter.clear();
        mFaultAdapter.addAll(faults);
        mNormalAdapter.clear();
        mNormalAdapter.addAll(normals);
        // With two faulty and five normal systems the headers read "故障系统 (2)" and "正常系统 (5)", and
        // the repair button is shown.
        mTextViewFaultCount.setText(String.format("故障系统 (%s)", faults.size()));
        mTextViewNormalCount.setText(String.format("正常系统 (%s)", normals.size()));
        // The button is hidden when there are no faults. Its visibility does not depend on
        // mRecord, which is checked again on click.
        mButtonRepair.setVisibility(faults.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecord(CheckRecord data) {
        mRecord = data;
    }

    @Override
    public CheckRecord getRecord() {
        // Returns the record last passed to setRecord, or null if none was passed.
        return mRecord;
    }

    @Override
    public void gotoRepair(CheckRecord data) {
        PriceRepairActivity.startFromCheckRecord(getContext(), data);
    }

    @Override
    public void gotoDtcDetail(DtcDetails data) {
        // The key "dtc" must match the key DtcDetailFragment reads with getArg.
        HashMap<String, Object> param = new HashMap<>();
        param.put("dtc", data);
        pushView(new DtcDetailFragment(), param);
    }

    @Override
    public void gotoBiddingRecord() {
        Intent intent = new Intent(getContext(), BiddingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iconFunctionActivity", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
