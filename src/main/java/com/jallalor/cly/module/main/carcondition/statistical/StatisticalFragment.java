/*
 * Shows driving statistics for a date range: fuel cost, fuel used, mileage, average consumption,
 * and counts of hard acceleration and deceleration, both raw and per 100 of mileage. On view
 * creation both dates are set to today, the presenter first pushes any cached result and then
 * requests today's figures. Pull-to-refresh and the date picker both go through refresh, which
 * asks the presenter again. The presenter answers through startAnim, stopAnim, refreshFinish and
 * updateView. mStatistical holds the last result, and the share menu item reads it.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.widget.LoadingView;

public class StatisticalFragment extends SpinnerFragment<IStatisticalContract.IPresenter> implements IStatisticalContract.IView {

    @BindView(R.id.textView_statistical_money)
    TextView mTextViewMoney;
    @BindView(R.id.textView_statistical_oil)
    TextView mTextViewOil;
    @BindView(R.id.textView_statistical_fastup)
    TextView mTextViewSpeedUp;
    @BindView(R.id.textView_statistical_fastdown)
    TextView mTextViewSpeedDown;
    @BindView(R.id.textView_statistical_hundred_fastup)
    TextView mTextViewHundredSpeedUp;
    @BindView(R.id.textView_statistical_hundred_fastdown)
    TextView mTextViewHundredSpeedDown;
    @BindView(R.id.tvStaOilAverage)
    TextView mTextViewAvgOil;
    @BindView(R.id.tvStaNull)
    TextView mTextViewLoading;
    @BindView(R.id.tv_record_allmiles)
    TextView mTextViewAllMileage;
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.ivStaMoney)
    LoadingView mImageViewMoney;
    @BindView(R.id.ivStaMiles)
    LoadingView mImageViewAllMileage;
    @BindView(R.id.ivStaOils)
    LoadingView mImageViewOil;
    @BindView(R.id.linearSta)
    LinearLayout mLayoutSta;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    /**
     * Last result passed to updateView, which may be null or unsuccessful; it decides whether
     * sharing is offered.
     */
    private Statistical mStatistical;

    /**
     * Null until the options menu is created, which is why updateView checks it before toggling
     * visibility.
     */
    private MenuItem mItemShare;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.mvpfragment_statistical, null, false);
        return view;
    }

    @Override
    public IStatisticalContract.IPresenter providerPresenter() {
        // Each presenter is built on the shared model singleton.
        return new StatisticalPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        String today = DateUtils.getDate();
        mTextViewStartDate.setText(today);
        mTextViewEndDate.setText(today);
        // The presenter calls updateView synchronously with the cached result, which replaces the
        // two dates just set when a cache exists; with no cache the else branch leaves them as
        // today.
        getIPresenter().getCache();

        // A zero delay lets the refresh result show without waiting.
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The gesture is ended as successful before the request starts; the presenter
                // later calls refreshFinish again with the real outcome.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Reuses the range currently shown, so a refresh repeats the last picked or cached
                // range.
                refresh(mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Requests today's range even when the cache just displayed a different range.
        getIPresenter().getStatiscal(today, today);
    }


    @OnClick(R.id.linear_sta_date)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_sta_date:
                showDatePicker();
                break;
        }
    }

    @Override
    public void showDatePicker() {
        // allow a range of up to 90 days
        DialogUtils.showRangeDatePicker(getContext(), mTextViewStartDate.getText()
                .toString(), mTextViewEndDate.getText().toString(), 90, new BetweenDatePicker.OnDatePickListener() {
            @Override
            public void onDatePick(String startDate, String endDate) {
                // The picked dates are not written to the text views here; they appear only when
                // updateView receives a result stamped with them, so a failed request keeps the
                // old range on screen.
                refresh(startDate,endDate);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
        mItemShare = menu.findItem(R.id.share);
        // Shown only if a successful result already exists, for example one restored from cache
        // before the menu was built.
        mItemShare.setVisible(mStatistical != null && mStatistical.isOk());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the share item as handled; other items fall through to the superclass.
        boolean flag = true;
        switch (item.getItemId()){
            case R.id.share:
                share(mStatistical);
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateView(Statistical statistical) {
        // Stored even when null or unsuccessful, so share does nothing until a good result
        // arrives.
        mStatistical = statistical;
        // 统计成功
        if (statistical != null && statistical.isOk()) {
            if (TextUtils.isEmpty(statistical.getTOTALMILEAGE())) {
                mTextViewAllMileage.setText("--");
            } else {
                mTextViewAllMileage.setText(statistical.getTOTALMILEAGE());
                // These parses sit outside the try below: a non-numeric mileage or fuel value
                // throws out of updateView.
                double allMiles = Double.parseDouble(statistical.getTOTALMILEAGE());
                if (allMiles != 0 && !TextUtils.isEmpty(statistical.getTOTALFUELCONSUMPTION())) {
                    double averageoil = Double.parseDouble(statistical
                            .getTOTALFUELCONSUMPTION()) / allMiles * 100;
                    // Example: fuel 8 over mileage 100 gives 8 / 100 * 100 = 8.0, scaled to two
                    // places by ConvertUtils; values are then clamped, so fuel 45 over 100 shows
                    // "30".
                    averageoil = ConvertUtils.doubleScale(averageoil, 2);
                    if (averageoil <= 0) {
                        mTextViewAvgOil.setText("0");
                    } else if (averageoil >= 30) {
                        mTextViewAvgOil.setText("30");
                    } else {
                        // String concatenation uses Java's double formatting, so 8.0 shows as
                        // "8.0".
                        mTextViewAvgOil.setText(averageoil + "");
                    }
                } else {
                    // With zero mileage or no fuel value no average is computed, which avoids
                    // dividing by zero.
                    mTextViewAvgOil.setText("......");
                }
            }

            if (TextUtils.isEmpty(statistical.getTOTALFUELCONSUMPTION())) {
                mTextViewOil.setText("--");
            } else {
                mTextViewOil.setText(statistical.getTOTALFUELCONSUMPTION());
            }

            if (TextUtils.isEmpty(statistical.getTOTALFUELCOSTS())) {
                mTextViewMoney.setText("--");
            } else {
                mTextViewMoney.setText(statistical.getTOTALFUELCOSTS());
            }

            // Parse failures of the counts are caught here; labels already set keep their new
            // text, and any not reached keep their previous text.
            try {
                if (TextUtils.isEmpty(statistical.getHARDACCELERATIONTIMES())) {
                    mTextViewSpeedUp.setText("--");
                } else {
                    mTextViewSpeedUp.setText(statistical.getHARDACCELERATIONTIMES());
                }

                if (TextUtils.isEmpty(statistical.getRAPIDDECELERATIONTIMES())) {
                    mTextViewSpeedDown.setText("--");
                } else {
                    mTextViewSpeedDown.setText(statistical.getRAPIDDECELERATIONTIMES());
                }

                // 百公里急加速
                if (TextUtils.isEmpty(statistical.getHARDACCELERATIONTIMES())
                        || TextUtils.isEmpty(statistical.getTOTALMILEAGE())) {
                    mTextViewHundredSpeedUp.setText("--");
                } else {
                    // 设置急加速次数
                    if (Double.parseDouble(statistical.getTOTALMILEAGE()) == 0) {
                        mTextViewHundredSpeedUp.setText("0");
                    } else {
                        // 当次数不够，百公里急加速次数为1，调整
                        int hadc = (int) Math.ceil((Integer.parseInt(statistical
                                .getHARDACCELERATIONTIMES()) / Double.parseDouble(statistical
                                .getTOTALMILEAGE())) * 100);
                        mTextViewHundredSpeedUp.setText(hadc + "");
                    }
                }

                // 百公里急减速
                if (TextUtils.isEmpty(statistical.getRAPIDDECELERATIONTIMES())
                        || TextUtils.isEmpty(statistical.getTOTALMILEAGE())) {
                    mTextViewHundredSpeedDown.setText("--");
                } else {
                    // 当次数不够，百公里急减速次数为1，调整
                    if (Double.parseDouble(statistical.getTOTALMILEAGE()) == 0) {
                        mTextViewHundredSpeedDown.setText("0");
                    } else {
                        // Same rounding as above, e.g. 1 deceleration over 400 gives 0.25 and
                        // shows 1.
                        int hrdc = (int) Math.ceil((Integer.parseInt(statistical
                                .getRAPIDDECELERATIONTIMES()) / Double.parseDouble(statistical
                                .getTOTALMILEAGE())) * 100);
                        mTextViewHundredSpeedDown.setText(hrdc + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The presenter stamps these with the requested range before calling here.
            mTextViewStartDate.setText(statistical.getStartTime());
            mTextViewEndDate.setText(statistical.getEndTime());

            if(mItemShare != null){
                mItemShare.setVisible(true);
            }
        } else {
            // The null check covers an empty cache, where there are no dates to show.
            if(statistical != null){
                mTextViewStartDate.setText(statistical.getStartTime());
                mTextViewEndDate.setText(statistical.getEndTime());
            }

            mTextViewMoney.setText("......");
            mTextViewAllMileage.setText("......");
            mTextViewOil.setText("......");
            mTextViewAvgOil.setText("......");
            mTextViewSpeedUp.setText("--");
            mTextViewHundredSpeedUp.setText("--");
            mTextViewSpeedDown.setText("--");
            mTextViewHundredSpeedDown.setText("--");

            if(mItemShare != null){
                mItemShare.setVisible(false);
            }
        }
    }

    @Override
    public void refreshFinish(int result) {
        // The presenter passes 0 after a result and 1 after an error.
        mPrl.refreshFinish(result);
    }

    @Override
    public void startAnim() {
        //读取
        mTextViewLoading.setVisibility(View.VISIBLE);
        // The figures layout is hidden while loading and the loading text shown; images switch to
        // in-progress drawables before their animations start.
        mLayoutSta.setVisibility(View.GONE);
        mImageViewMoney.setImageResource(R.drawable.sta_doing);
        mImageViewAllMileage.setImageResource(R.drawable.sta_doing_little);
        mImageViewOil.setImageResource(R.drawable.sta_doing_little);

        mImageViewMoney.start();
        mImageViewAllMileage.start();
        mImageViewOil.start();
    }

    @Override
    public void stopAnim() {
        // Reverses startAnim, stopping the animations before switching to the finished drawables.
        mTextViewLoading.setVisibility(View.GONE);
        mLayoutSta.setVisibility(View.VISIBLE);
        mImageViewMoney.stop();
        mImageViewAllMileage.stop();
        mImageViewOil.stop();


        mImageViewMoney.setImageResource(R.drawable.sta_finish);
        mImageViewAllMileage.setImageResource(R.drawable.sta_finish_little);
        mImageViewOil.setImageResource(R.drawable.sta_finish_little);
    }

    @Override
    public void share(Statistical statistical) {
        // Only a successful result is shared, and only the current user and the date range are
        // passed, not the figures.
        if (statistical != null && statistical.isOk()) {
            ShareUtils.shareStatistical(getActivity(),
                    ClySDK.getInstance().getUser(),
                    statistical.getStartTime(), statistical.getEndTime());
        }
    }

    @Override
    public void refresh(String startDate, String endDate) {
        // The range is passed on unchecked; the 90-day limit is enforced only by the picker.
        getIPresenter().getStatiscal(startDate,endDate);
    }

    @Override
    public CharSequence getTitle() {
        // Title taken from resources for the spinner base fragment.
        return getResources().getString(R.string.carbrand_record_statistical);
    }
}
