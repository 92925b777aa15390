/*
 * Shows the result of one speed test, passed in as the "report" argument: plate, car model, target
 * parameter, elapsed time, an optional ranking and the speed curve drawn by SpeedTestView.
 * onViewCreated reads the report, fills the bound views and then invalidates the options menu, so
 * onCreateOptionsMenu runs again with mReport set. The share item is added only when a ranking
 * exists, and choosing it hands the report's values to ShareUtils. onDestroyView releases the
 * speed view.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly.view.SpeedTestView;

public class SpeedTestReportFragment extends BaseFragment<ISpeedTestReportContract.IPresenter> implements ISpeedTestReportContract.IView {
    @BindView(R.id.tvUsRanking)
    TextView mTextViewRank;//排名
    @BindView(R.id.relaUpRe)
    RelativeLayout mLayoutRank;//排名
    @BindView(R.id.tvCarNumReport)
    TextView mTextViewPlate;
    @BindView(R.id.tvCarTypeReport)
    TextView mTextViewCarModel;
    @BindView(R.id.tvUsSpeedType)
    TextView mTextViewParam;
    @BindView(R.id.tvUsTime)
    TextView mTextViewTime;
    @BindView(R.id.speedTestView)
    SpeedTestView mSpeedTestView;
    /**
     * Null until onViewCreated reads the argument. It stays null if no report was passed; then no
     * view is filled and share does nothing.
     */
    private JBTSpeedTestReport mReport;

    @Override
    public ISpeedTestReportContract.IPresenter providerPresenter() {
        return new SpeedTestReportPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_speedtest_report, null, false);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A report without a ranking gets no share item, which matches the hidden rank row in
        // onViewCreated.
        if (mReport != null && mReport.getRANKING() != null) {
            inflater.inflate(R.menu.share, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = true;
        switch (item.getItemId()) {
            case R.id.share:
                share();
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mReport = (JBTSpeedTestReport) getArg("report");
        if (mReport != null) {
            if (mReport.getRANKING() != null) {
                mLayoutRank.setVisibility(View.VISIBLE);
                mTextViewRank.setText(mReport.getRANKING());
            } else {
                mLayoutRank.setVisibility(View.GONE);
            }
            mTextViewPlate.setText(mReport.getPlate());
            mTextViewCarModel.setText(mReport.getCarModel());
            // With PARAM 100 the label reads "0-100".
            mTextViewParam.setText("0-" + mReport.getPARAM());
            // If the seconds value is an int, passing it straight to setText would pick the
            // resource-id overload; concatenating with an empty string turns it into text.
            mTextViewTime.setText("" + mReport.getUSEDTIMESecond());
            // The curve is set only when there is at least one speed sample; otherwise the view
            // keeps its initial state.
            if (mReport.getSpeedBeans() != null && mReport.getSpeedBeans().size() > 0) {
                mSpeedTestView.setData(mReport.getSpeedBeans());
            }
        }
        // The menu may already have been built while mReport was still null. This call makes
        // onCreateOptionsMenu run again so the share item can appear.
        getSupportActionBar().invalidateOptionsMenu();
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.upspeed_check_report);
    }

    public void share() {
        if (mReport != null) {
            // Shares the raw USEDTIME, not the seconds value shown on screen, together with the
            // current SDK user and the report id.
            ShareUtils.shareSpeedTest(getActivity(), mReport.getUSEDTIME(), mReport.getPARAM(), mReport.getRANKING(), ClySDK.getInstance().getUser(), mReport.getId(),
                    mReport.getPlate(), mReport.getCarModel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the bound field can be null, for example once the binder's unbind has
        // cleared it.
        if (mSpeedTestView != null) {
            mSpeedTestView.release();
        }
    }
}
