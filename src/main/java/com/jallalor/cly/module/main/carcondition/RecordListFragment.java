/*
 * Base class for the day, month and year statistic lists. It builds the shared layout (a date
 * label, a period radio group and a pull-to-refresh list) and keeps the chosen period in mType.
 * Every trigger (first display, a date pick, a period change, a pull-down) ends in refresh with a
 * date string; the subclass presenter answers through drawList and refreshFinish. drawList
 * replaces the rows and the date label together, so later refreshes reuse the date of the last
 * result shown.
 */
package com.jallalor.cly.module.main.carcondition;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 总行驶里程、总油耗、百公里油耗共用的按日/月/年统计列表页
 */
public abstract class RecordListFragment<P extends IBasePresenter, T> extends SpinnerFragment<P> {

    TextView mTextViewDate;
    RadioGroup mRadioGroupType;
    PullableListView mListView;
    PullToRefreshLayout mPrl;
    /**
     * Holds display strings only; drawList turns each item into a row through itemText before
     * adding it.
     */
    private ArrayAdapter<String> mAdapter;
    /**
     * 统计周期：按日、月、年，与AllMiles.TYPE_*、OIL100KM.TYPE_*一致
     */
    protected String mType = AllMiles.TYPE_DAY;

    /**
     * 先显示缓存
     */
    protected abstract void getCache();

    /**
     * 列表一行的文字
     */
    protected abstract String itemText(T item);

    /**
     * Implementations send the date and the current mType to their presenter.
     */
    public abstract void refresh(String date);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.clyscreens_fragment_recordchart, null, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewDate = (TextView) view.findViewById(R.id.textView_record_date);
        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroup_record_type);
        mListView = (PullableListView) view.findViewById(R.id.listView_record);
        mPrl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        // Each string is placed in textView_record_item inside the clyscreens_item_record row
        // layout.
        mAdapter = new ArrayAdapter<>(getContext(), R.layout.clyscreens_item_record, R.id.textView_record_item);
        mListView.setAdapter(mAdapter);
        // The label starts at today's date from DateUtils.getDate. The same value is kept in a
        // final local so the first request below uses it.
        final String cDate = DateUtils.getDate();
        mTextViewDate.setText(cDate);
        view.findViewById(R.id.linear_record_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // The month and year buttons map to TYPE_MON and TYPE_YEAR; any other id, including the
        // day button or -1 when nothing is checked, maps to TYPE_DAY. The request reuses the
        // label's date, so switching the period keeps the same date.
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_record_month) {
                    mType = AllMiles.TYPE_MON;
                } else if (checkedId == R.id.radio_record_year) {
                    mType = AllMiles.TYPE_YEAR;
                } else {
                    mType = AllMiles.TYPE_DAY;
                }
                refresh(mTextViewDate.getText().toString());
            }
        });
        // A zero delay shows the refresh result at once.
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed with SUCCEED before the request is sent; the
                // presenter reports its own outcome later through refreshFinish.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh(mTextViewDate.getText().toString());
            }

            // Loading more does nothing, because the list has no paging.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // 先显示缓存，再请求当天数据
        getCache();
        // Today's date is requested after the cache call, so the fresh result replaces the cached
        // rows. Both calls need the adapter and the label assigned above.
        refresh(cDate);
    }

    public void showDatePicker() {
        // The picker opens on the label's current date. The date picked is only passed to refresh;
        // the label changes when drawList receives a result for that date.
        DialogUtils.showDatePickDialog(getContext(), mTextViewDate.getText().toString(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePickerDialog reports the month as 0 to 11; turning the three numbers
                        // into a date string is left to DateUtils.format.
                        refresh(DateUtils.format(year, month, dayOfMonth));
                    }
                });
    }

    /**
     * 显示一次统计结果
     */
    protected void drawList(List<T> data, String date) {
        // If data is null the row list stays empty, so old rows are still cleared and the label
        // still moves to the new date.
        List<String> items = new ArrayList<>();
        if (data != null) {
            for (T item : data) {
                items.add(itemText(item));
            }
        }
        // Clearing and then adding replaces every row; ArrayAdapter notifies the list after each
        // call by default.
        mAdapter.clear();
        mAdapter.addAll(items);
        mTextViewDate.setText(date);
    }

    public void refreshFinish(int state) {
        // Passes the presenter's result code to the pull layout's indicator.
        mPrl.refreshFinish(state);
    }
}
