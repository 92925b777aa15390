/*
 * Shows the latest car-condition readings (voltage, fault, fuel, distances, speeds) and routes
 * taps on each reading to a detail screen. Once the view exists, it first asks the presenter for
 * the stored copy, then registers a pull-to-refresh listener and requests fresh data. The
 * presenter answers through updateCondition, which formats each value with a unit or "--", and
 * through refreshFinish. Taps on the eight row containers reach onViewClicked, which picks a goto
 * method by view id; most of these push a new fragment through pushView, while the trouble row
 * starts an activity.
 */
package com.jallalor.cly.module.main.carcondition;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;
import com.jallalor.cly.module.main.carcondition.alloil.AllOilFragment;
import com.jallalor.cly.module.main.carcondition.avgspeed.AvgSpeedFragment;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.cly.module.main.carcondition.hundredoil.HundredOilFragment;
import com.jallalor.cly.module.main.carcondition.remainoil.RemainOilFragment;
import com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * The BindView fields below are assigned directly by the binder, so they must stay non-private;
 * they are null before binding and after unbind.
 */
public class CarconditionFragment extends SpinnerFragment<ICarconditionContract.IPresenter> implements
        ICarconditionContract.IView {
    @BindView(R.id.textView_record_time)
    TextView mTextViewRecordTime;
    @BindView(R.id.linear_record_newtime)
    LinearLayout mLinearRecordNewtime;
    @BindView(R.id.textView_record_battery)
    TextView mTextViewRecordBattery;
    @BindView(R.id.linear_record_battery)
    LinearLayout mLinearRecordBattery;
    @BindView(R.id.textView_record_troublewarn)
    TextView mTextViewRecordTroublewarn;
    @BindView(R.id.linear_record_troublewarn)
    LinearLayout mLinearRecordTroublewarn;
    @BindView(R.id.textView_record_fuel_remain)
    TextView mTextViewRecordFuelRemain;
    @BindView(R.id.linear_record_fuel_remain)
    LinearLayout mLinearRecordFuelRemain;
    @BindView(R.id.textView_record_range)
    TextView mTextViewRecordRange;
    @BindView(R.id.textView_record_starttime)
    TextView mTextViewRecordStarttime;
    @BindView(R.id.textView_record_allmiles)
    TextView mTextViewRecordAllmiles;
    @BindView(R.id.linear_record_allmiles)
    LinearLayout mLinearRecordAllmiles;
    @BindView(R.id.textView_record_allfuel)
    TextView mTextViewRecordAllfuel;
    @BindView(R.id.linear_record_allfuel)
    LinearLayout mLinearRecordAllfuel;
    @BindView(R.id.textView_record_fuel_hundredmiles)
    TextView mTextViewRecordFuelHundredmiles;
    @BindView(R.id.linear_record_fuel_hundredmiles)
    LinearLayout mLinearRecordFuelHundredmiles;
    @BindView(R.id.textView_record_fuelmoney)
    TextView mTextViewRecordFuelmoney;
    @BindView(R.id.linear_record_fuelmoney)
    LinearLayout mLinearRecordFuelmoney;
    @BindView(R.id.textView_record_averagespeed)
    TextView mTextViewRecordAveragespeed;
    @BindView(R.id.linear_record_averagespeed)
    LinearLayout mLinearRecordAveragespeed;
    @BindView(R.id.textView_record_maxspeed)
    TextView mTextViewRecordMaxspeed;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    @BindView(R.id.textViewKm)
    TextView mTextViewKm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_carcondition, null);
        return view;
    }

    @Override
    public ICarconditionContract.IPresenter providerPresenter() {
        // The presenter is built around the model from OkttpModel.getInstance(), which
        // CarconditionPresenter uses both for cache reads and for network requests.
        return new CarconditionPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first; mPrl and the presenter are used right after, so both must be ready by
        // the time it returns.
        super.onViewCreated(view, savedInstanceState);
        mPrl.setRefreshResultDelay(100);
        // The cached reading is shown first so the screen has values before the network answer
        // arrives; if the cache yields null, updateCondition leaves the views unchanged.
        getIPresenter().getCache();
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once with SUCCEED, and the request is sent
                // afterwards; the presenter later calls refreshFinish again, with 0 on completion
                // or 1 on error.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().getCarCondition();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Initial fetch without a pull gesture; its completion still reaches refreshFinish through
        // the presenter.
        getIPresenter().getCarCondition();
    }

    @Override
    public void refreshFinish(int succeed) {
        // Receives 0 from the presenter after a completed request and 1 after an error, and hands
        // it to mPrl unchanged.
        mPrl.refreshFinish(succeed);
    }

    @Override
    public CharSequence getTitle() {
        // Returned as a literal, so it bypasses string resources and any translation.
        return "车况记录";
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateCondition(CarCondition carCondition) {
        // On null input the method returns without touching any view, so the screen keeps its
        // previous values; the record-time row only becomes visible once a non-null reading
        // arrives.
        if (carCondition != null) {
            // Most fields follow one pattern: the raw string plus a unit from resources, or "--"
            // when the getter returns null.
            mTextViewRecordBattery.setText(carCondition.getVOLTAGE() != null ?
                    carCondition.getVOLTAGE() + getContext()
                            .getResources().getString(R.string
                                    .unit_v) : "--");
            if (carCondition.getFAULT() !=
                    null)
            {
                // Only the exact string "0" counts as no fault; any other non-null value shows the
                // trouble text.
                if ("0".equals(carCondition.getFAULT())) {
                        mTextViewRecordTroublewarn.setText(getContext()
                            .getResources().getString(R.string
                                    .text_record_notrouble));
                } else {
                    mTextViewRecordTroublewarn.setText(getContext()
                            .getResources().getString(R.string
                                    .text_record_havetrouble));
                }
            } else
                {
                    mTextViewRecordTroublewarn.setText("--");
            }
            mTextViewRecordFuelRemain.setText(carCondition.getOIL() != null ? carCondition.getOIL() + getContext()
                    .getResources().getString
                            (R.string.unit_l) : "--");

            if (carCondition.getFUELCONSUMPTION100() != null)
            {
                // Assumes a numeric string, since anything parseDouble rejects throws
                // NumberFormatException out of updateCondition. The ternary below mixes int 30
                // with a double, so both branches are double: "35.2" is shown as 30.0 plus the
                // unit, while "7.5" shows as 7.5.
                double vaule = Double.parseDouble(carCondition
                        .getFUELCONSUMPTION100());
                // values above 30 are shown as 30
                mTextViewRecordFuelHundredmiles.setText(new StringBuilder()
                        .append(vaule > 30 ? 30 : vaule)
                        .append(getContext().getResources()
                                    .getString(R.string.unit_l100km)).toString());
            } else
            {
                mTextViewRecordFuelHundredmiles.setText("--");
            }
            mTextViewRecordFuelmoney.setText(carCondition.getFUELCOSTS() != null ? carCondition.getFUELCOSTS() +
                    getContext().getResources().getString(R.string
                            .unit_money) : "--");
            mTextViewRecordRange.setText(carCondition.getMILE() != null ? carCondition.getMILE() + getContext()
                    .getResources().getString
                            (R.string.unit_km) : "--");
            mTextViewRecordAllmiles.setText(carCondition.getSUM_KM() != null ? carCondition.getSUM_KM() +
                    getContext().getResources().getString(R.string.unit_km) : "--");
            mTextViewRecordAllfuel.setText(carCondition.getSUM_OIL() != null ? carCondition.getSUM_OIL() +
                    getContext().getResources().getString(R.string.unit_l) : "--");
            // The null check uses getAVESPEED, but the shown number comes from getAVESPEEDDouble,
            // so its formatting is decided in CarCondition.
            mTextViewRecordAveragespeed.setText(carCondition.getAVESPEED() != null ? carCondition
                    .getAVESPEEDDouble() + getContext()
                    .getResources().getString(R.string.unit_kmh) : "--");
            mTextViewRecordMaxspeed.setText(carCondition.getTOPSPEED() != null ? carCondition.getTOPSPEED() +
                    getContext().getResources().getString(R.string.unit_kmh) : "--");
            // Takes the first ten characters of STARTTIME after the total label; a non-null value
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            mTextViewRecordStarttime.setText(new StringBuilder().append(getContext().getResources().getString(R.string
                    .carbrand_record_total)).append(carCondition.getSTARTTIME() != null ? carCondition.getSTARTTIME()
                    .substring(0, 10) : "--").toString());
            mLinearRecordNewtime.setVisibility(View.VISIBLE);
            mTextViewRecordTime.setText(carCondition.getDATATIME() != null ? carCondition.getDATATIME() : "--");
            // Unlike the other fields, a missing KILOMETER shows "0" instead of "--".
            mTextViewKm.setText(carCondition.getKILOMETER() != null ? carCondition.getKILOMETER() : "0");

        }
    }


    /**
     * Eight rows are clickable; the fuel-money row opens the period report.
     */
    @OnClick({R.id.linear_record_allfuel, R.id.linear_record_allmiles, R.id.linear_record_averagespeed, R.id
            .linear_record_battery, R.id.linear_record_fuel_hundredmiles, R.id.linear_record_fuel_remain, R.id
            .linear_record_troublewarn, R.id.linear_record_fuelmoney})
    public void onViewClicked(View view) {
        // Dispatch is by view id only; the eight cases match the rows given listeners at bind
        // time, and any other id falls through with no action.
        switch (view.getId()) {
            case R.id.linear_record_allfuel:
                gotoAllOil();
                break;
            case R.id.linear_record_allmiles:
                gotoAllMileage();
                break;
            case R.id.linear_record_averagespeed:
                gotoAvgSpeed();
                break;
            case R.id.linear_record_battery:
                gotoBattery();
                break;
            case R.id.linear_record_fuel_hundredmiles:
                gotoHundredOil();
                break;
            case R.id.linear_record_fuel_remain:
                gotoRemainOil();
                break;
            case R.id.linear_record_troublewarn:
                // The only branch that starts an Activity instead of calling pushView.
                gotoSafeCheck();
                break;
            case R.id.linear_record_fuelmoney:
                pushView(new StatisticalFragment(), null);
                break;
        }
    }

    @Override
    public void gotoBattery() {
        // Each tap builds a new instance, so a detail screen never carries state over from an
        // earlier tap; the other goto methods below work the same way.
        BatteryFragment batteryFragment = new BatteryFragment();
        pushView(batteryFragment, null);
    }

    @Override
    public void gotoRemainOil() {
        RemainOilFragment remainOilFragment = new RemainOilFragment();
        pushView(remainOilFragment, null);
    }

    @Override
    public void gotoSafeCheck() {
        // The Intent carries no extras, so SafeCheckActivity receives nothing from this screen.
        Intent intent = new Intent(getContext(), SafeCheckActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoAllMileage() {
        AllMileageFragment allMileageFragment = new AllMileageFragment();
        pushView(allMileageFragment, null);
    }

    @Override
    public void gotoAllOil() {
        AllOilFragment allOilFragment = new AllOilFragment();
        pushView(allOilFragment, null);
    }

    @Override
    public void gotoHundredOil() {
        HundredOilFragment hundredOilFragment = new HundredOilFragment();
        pushView(hundredOilFragment, null);
    }

    @Override
    public void gotoAvgSpeed() {
        AvgSpeedFragment avgSpeedFragment = new AvgSpeedFragment();
        pushView(avgSpeedFragment, null);
    }


}
