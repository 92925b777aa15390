/*
 * Shows one day's average speed as a chart inside a pull-to-refresh layout. On creation it puts
 * today's date on the label, draws the presenter's cached data and requests today. Pulling down
 * repeats the date on the label, and tapping the date row opens a picker whose choice is
 * requested. Replies arrive through drawChart, which sets the chart and the label from the
 * returned Speeds, and through refreshFinish, which hands the presenter's state code to the
 * layout.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * Function: 平均车速
 */
public class AvgSpeedFragment extends SpinnerFragment<IAvgSpeedContract.IPresenter> implements IAvgSpeedContract.IView {


    @BindView(R.id.linear_record_speed)
    LinearLayout mLayoutDate;
    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.avgSpeedView)
    AverageSpeedView mAvgSpeedView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Override
    public CharSequence getTitle() {
        return "平均车速";
    }


    @Override
    public IAvgSpeedContract.IPresenter providerPresenter() {
        return new AvgSpeedPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and without attaching; the fragment system adds the returned
        // root itself.
        View root = inflater.inflate(R.layout.mvpfragment_avgspeed, null, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String cDate = DateUtils.getDate();
        mTextViewDate.setText(cDate);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The pull gesture is closed as succeeded at once, before the request runs; the
                // presenter later calls refreshFinish with the real outcome.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The label changes only in drawChart, so a pull repeats the last date that
                // actually loaded, not a picked date whose request failed.
                refresh(mTextViewDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }

        });
        // The cached chart is drawn before the live request starts; the cached Speeds carries its
        // own date, so the label may show that day until today's reply arrives.
        getIPresenter().getCache();
        refresh(cDate);
    }

    @OnClick(R.id.linear_record_speed)
    void onViewClicked(View view) {
        showDatePicker();
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the date currently shown on the label.
        DialogUtils.showDatePickDialog(getContext(), this.mTextViewDate.getText().toString(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The month is passed to DateUtils.format exactly as DatePicker delivers
                        // it.
                        String newDate = DateUtils.format(year, month, dayOfMonth);
                        // The label is not set here; it follows once the reply reaches drawChart.
                        refresh(newDate);
                    }
                });
    }

    @Override
    public void drawChart(Speeds speeds) {
        // Null comes from an empty cache, and the chart and label are then left as they are.
        if (speeds != null) {
            mAvgSpeedView.setData(speeds.getSPEEDDATA());
            mTextViewDate.setText(speeds.getDate());
        }
    }

    @Override
    public void refreshFinish(int state) {
        // The presenter passes 0 for success and 1 for failure.
        mPrl.refreshFinish(state);
    }

    @Override
    public void refresh(String date) {
        getIPresenter().getSpeeds(date);
    }
}
