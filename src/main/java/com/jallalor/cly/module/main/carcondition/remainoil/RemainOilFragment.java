/*
 * Shows remaining fuel for a date range in an OilRemainView and lets the user change the range and
 * reload. On view creation it sets both date fields to today and shows any cached data from the
 * presenter. It then requests today's data and sets up pull-to-refresh and the date picker, and
 * each of these funnels into refresh. The presenter reports back through drawChart, which updates
 * the chart and both date labels from the response, and through refreshFinish, which ends the pull
 * animation.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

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
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * 剩余油量
 */

public class RemainOilFragment extends SpinnerFragment<IRemainOilContract.IPresenter> implements IRemainOilContract.IView {

    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_record_remainfuel_datechoose)
    LinearLayout mLayoutDatePicker;
    @BindView(R.id.oilRemainView)
    OilRemainView mOilRemainView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent or attachment, and the fragment hands back the
        // bare view.
        View view = inflater.inflate(R.layout.mvpfragment_remainoil, null, false);
        return view;

    }

    @Override
    public IRemainOilContract.IPresenter providerPresenter() {
        return new RemainOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_remainfuel);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single date string serves as both start and end, so the first load covers just one
        // day.
        final String date = DateUtils.getDate();
        mTextViewStartDate.setText(date);
        mTextViewEndDate.setText(date);
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed as successful before the request is made. The
                // presenter later calls refreshFinish again with the real outcome. The range is
                // read back from the labels, so it reflects the last drawChart or initial setup.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh(mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString());
            }
        });
        // The cache is drawn first so stored data appears while the network request for today is
        // still running. A later successful response overwrites it.
        getIPresenter().getCache();
        refresh(date, date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null when binding never ran, so it is checked before release.
        if (null != mOilRemainView) {
            mOilRemainView.release();
        }
    }

    @OnClick(R.id.linear_record_remainfuel_datechoose)
    public void onViewClicked() {
        showDatePicker();
    }


    @Override
    public void showDatePicker() {

        // The picker opens on the range currently shown in the labels, and 30 is passed through to
        // DialogUtils unchanged. The labels are not changed here: a picked range goes straight to
        // refresh, and the labels update only when drawChart receives the response.
        DialogUtils.showRangeDatePicker(getContext(), mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString(), 30, new BetweenDatePicker.OnDatePickListener() {
            @Override
            public void onDatePick(String startTimeStr, String endTimeStr) {
                refresh(startTimeStr, endTimeStr);
            }
        });
    }

    @Override
    public void drawChart(RemainFuel remainFuel) {
        // remainFuel is null when the cache is empty. In that case the chart and the labels keep
        // their current contents.
        if (null != remainFuel) {
            mOilRemainView.setData(remainFuel.getOILDATA());
            mTextViewStartDate.setText(remainFuel.getStartTime());
            mTextViewEndDate.setText(remainFuel.getEndTime());
        }
    }

    @Override
    public void refreshFinish(int refreshResult) {
        // The result code is whatever the presenter passes, 0 after a successful response and 1
        // after an error.
        mPrl.refreshFinish(refreshResult);
    }

    @Override
    public void refresh(String startDate, String endDate) {
        getIPresenter().getRemainOil(startDate, endDate);
    }


}
