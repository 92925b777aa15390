/*
 * Shows battery voltage over a date range as a chart inside a pull-to-refresh layout. On creation
 * both start and end labels get today's date. It then draws the presenter's cached Battery and
 * requests today-to-today. Pulling down repeats the range on the labels, and tapping the range row
 * opens a range picker whose choice is requested. Replies come back through drawChart, which fills
 * the chart and resets both labels from the returned Battery, and through refreshFinish, which
 * passes the presenter's state code to the layout.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.List;

/**
 * Function: 电瓶电压
 */
public class BatteryFragment extends SpinnerFragment<IBatteryContract.IPresenter> implements IBatteryContract.IView {


    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_record_battery_datechoose)
    LinearLayout mLinearRecordBatteryDatechoose;
    @BindView(R.id.surfaceView)
    BatteryView mBatteryView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_battery);
    }

    @Override
    public IBatteryContract.IPresenter providerPresenter() {
        return new BatteryPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment system attaches the returned root.
        View root = inflater.inflate(R.layout.mvpfragment_battery, null, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String cDate = DateUtils.getDate();
        mTextViewStartDate.setText(cDate);
        // Start and end both start as today, so the first request covers a single day.
        mTextViewEndDate.setText(cDate);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The gesture is closed as succeeded before the request; the presenter's own
                // refreshFinish call follows with the real result.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Both labels change only in drawChart, so a pull repeats the last range that
                // loaded successfully.
                refresh(mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // The cached chart is drawn first; its stored start and end times may fill the labels
        // until today's reply arrives.
        getIPresenter().getCache();
        refresh(cDate, cDate);
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the range shown on the labels and also receives the value 7.
        DialogUtils.showRangeDatePicker(getContext(), this.mTextViewStartDate.getText().toString(), this.mTextViewEndDate.getText().toString(), 7, new BetweenDatePicker.OnDatePickListener() {
            @Override
            public void onDatePick(String start, String end) {
                // The labels are not touched here; drawChart updates them once the reply arrives.
                refresh(start, end);
            }
        });
    }

    @Override
    public void refresh(String startDate, String enddate) {
        getIPresenter().getBattery(startDate, enddate);
    }

    @Override
    public void drawChart(Battery battery) {
        // Null comes from an empty cache, and the chart and labels then stay unchanged.
        if (battery != null) {
            List<Voltage> mWorks = battery.getVOLTAGEDATA();
            mBatteryView.setData(mWorks);
            // The presenter copies the requested start and end onto the reply, so the labels show
            // the range that was asked for.
            mTextViewStartDate.setText(battery.getStartTime());
            mTextViewEndDate.setText(battery.getEndTime());
        }
    }


    @OnClick(R.id.linear_record_battery_datechoose)
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void refreshFinish(int state) {
        // The presenter passes 0 for success and 1 for failure.
        mPrl.refreshFinish(state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onDestroyView drops this view, and onCreateView inflates a new one, so the chart is
        // released here each time.
        mBatteryView.release();
    }
}
