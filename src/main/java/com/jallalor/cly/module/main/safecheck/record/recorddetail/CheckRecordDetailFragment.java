/*
 * Shows one saved vehicle check report: a score or risk verdict, a coloured summary line, and
 * expandable lists of fault systems and normal systems. The CheckRecord has to be handed in
 * through setRecord before the view is built; after a recreation it comes back from the saved
 * state instead. onCreateView restores state and wires the bidding button, then onViewCreated
 * fills the lists, labels and header from the record and from ClySDK's current vehicle. The share
 * menu item runs sharing through an Rx chain that shows a progress subscriber and a failure toast.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.cly.adapter.FaultExpandAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CheckRecordDetailFragment extends BaseFragment<ICheckRecordDetailContract.IPresenter> implements ICheckRecordDetailContract.IView {

    private ExpandableListView mFalutListView;
    private ExpandableListView mNormalListView;
    private TextView mTextViewNormalLabel;
    private TextView mTextViewFalutLabel;
    private TextView tvReportResult, tvCarNum, tvCarType, tvReportUnit;
    private TextView tvCheckNewTime;
    private TextView tv_ReportInfo;

    private Button mBtnBidding;
    /**
     * Defaults to true; a caller can hide the bidding button with setShowBidding, and the value
     * survives recreation through onSaveInstanceState.
     */
    private boolean showBidding = true;

    private FaultExpandAdapter mNormalAdapter;
    private FaultExpandAdapter mFalutAdapter;

    /**
     * Read without a null check in initView, onViewCreated and showScore, so it must be set before
     * the view is created or be restorable from saved state.
     */
    private CheckRecord mRecord;

    public CheckRecordDetailFragment() {
        super();
    }

    public CheckRecord getRecord() {
        return mRecord;
    }

    public void setRecord(CheckRecord record) {
        this.mRecord = record;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_checkrecord_detatil, null, false);
        // A fragment recreated by the system takes the record and the flag back from its saved state.
        if (savedInstanceState != null) {
            mRecord = (CheckRecord) savedInstanceState.getSerializable("record");
            showBidding = savedInstanceState.getBoolean("showBidding", true);
        }
        initView(view);
        return view;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole record is saved, so a recreated fragment can rebuild the report in
        // onCreateView without being handed the record again.
        outState.putSerializable("record", mRecord);
        outState.putBoolean("showBidding", showBidding);
    }

    @Override
    public ICheckRecordDetailContract.IPresenter providerPresenter() {
        return new CheckRecordDetailPresenter(OkttpModel.getInstance());
    }

    private void initView(View view) {
        tvCheckNewTime = (TextView) view.findViewById(R.id.tvCheckNewTime);
        tvReportResult = (TextView) view.findViewById(R.id.tvReportResult);
        tvCarNum = (TextView) view.findViewById(R.id.tvCarNum);
        tvCarType = (TextView) view.findViewById(R.id.tvCarType);
        tvReportUnit = (TextView) view.findViewById(R.id.tvReportUnit);
        tv_ReportInfo = (TextView) view.findViewById(R.id.textReportInfo);
        mFalutListView = (ExpandableListView) view.findViewById(R.id.expand_fault);
        mNormalListView = (ExpandableListView) view.findViewById(R.id.expand_normal);
        mTextViewNormalLabel = (TextView) view.findViewById(R.id.tv_normallabel);
        mTextViewFalutLabel = (TextView) view.findViewById(R.id.tv_faultlabel);
        mBtnBidding = (Button) view.findViewById(R.id.btnBidding);
        // The button appears only when bidding is allowed and the record reports at least one
        // fault system; for example, showBidding true with zero faults leaves it GONE.
        if (showBidding && mRecord.getFaultSystemsCount() > 0) {
            mBtnBidding.setVisibility(View.VISIBLE);
            mBtnBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PriceRepairActivity.startFromCheckRecord(getContext(), mRecord);
                }
            });
        } else {
            mBtnBidding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<SystemBean> faultSystems = mRecord.getFaultSystems();
        List<SystemBean> normalSystems = mRecord.getNormalSystems();
        // A null list counts as zero, so the label reads "故障系统 (0)" rather than failing; the
        // adapters still receive the null list as given.
        int faultcount = faultSystems != null ? faultSystems.size() : 0;
        int oksize = normalSystems != null ? normalSystems.size() : 0;
        // The fault-code count comes from the record itself, not from the size of the system
        // lists.
        int dtccount = mRecord.getDtcCount();

        mFalutAdapter = new FaultExpandAdapter(getContext());
        mNormalAdapter = new FaultExpandAdapter(getContext());
        mFalutAdapter.setDatas(faultSystems);
        mNormalAdapter.setDatas(normalSystems);
        mFalutListView.setAdapter(mFalutAdapter);
        mNormalListView.setAdapter(mNormalAdapter);
        mTextViewFalutLabel.setText(String.format("故障系统 (%s)", faultcount));
        mTextViewNormalLabel.setText(String.format("正常系统 (%s)", oksize));

        showScore(mRecord);
        showReportInfo(faultcount, oksize, dtccount);
        // Plate and model come from the SDK's current vehicle, not from the record, while the time
        // comes from the record.
        showPlate(ClySDK.getInstance().getCarPlate());
        showCarModel(ClySDK.getInstance().getCarModel());
        showTime(mRecord.getTIME());
    }

    @Override
    public CharSequence getTitle() {
        return "报告详情";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bb = true;
        switch (item.getItemId()) {
            case R.id.share:
                share(mRecord);
                break;
            default:
                bb = super.onOptionsItemSelected(item);
                break;
        }
        return bb;
    }

    public void showPlate(String plate) {
        tvCarNum.setText(plate);
    }

    public void showTime(String time) {
        // The localized prefix string is joined directly to the record's time string.
        tvCheckNewTime.setText(getResources().getString(R.string.check_new_time1) + time);
    }

    public void showCarModel(String carmodel) {
        tvCarType.setText(carmodel);
    }

    public void showScore(CheckRecord record) {
        // A custom check shows a risk verdict instead of a number, and the score unit is hidden in
        // both branches.
        if (record.isCustomCheck()) {
            if (record.getFaultSystemsCount() > 0) {
                tvReportResult.setText("有风险");
                tvReportResult.setTextColor(getResources().getColor(R.color.red));
                tvReportUnit.setVisibility(View.GONE);
            } else {
                tvReportResult.setText("无风险");
                tvReportResult.setTextColor(getResources().getColor(R.color.green));
                tvReportUnit.setVisibility(View.GONE);
            }
        } else {
            //评分
            int SCORE = record.getSCORE();
            // A score of 100 shows green and 0 to 99 shows red; a negative score is shown as "0"
            // in red. The unit is visible in all three cases.
            if (SCORE >= 0) {
                if (SCORE == 100) {
                    tvReportResult.setText("" + SCORE);
                    tvReportResult.setTextColor(getResources().getColor(R.color.green));
                    tvReportUnit.setVisibility(View.VISIBLE);
                } else {
                    tvReportResult.setText("" + SCORE);
                    tvReportResult.setTextColor(getResources().getColor(R.color.red));
                    tvReportUnit.setVisibility(View.VISIBLE);
                }
            } else {
                tvReportResult.setText("0");
                tvReportResult.setTextColor(getResources().getColor(R.color.red));
                tvReportUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showReportInfo(int falutCount, int okCount, int dtcCount) {
        /**
         * 1.检测到多少个系统（例如：检测到50个系统，47个系统存在2个故障码,请联系维修机构）
         * 2.dtc字段>0显示，==0只显示检测到xx个系统，无故障码。（例如：检测到45个系统，无故障码。）
         */
        SpannableString spann = null;
        CharSequence msg = null;
        // The total is the fault count plus the normal count, so it relies on the two lists not
        // overlapping.
        int total = falutCount + okCount;
        if (dtcCount > 0) {
            msg = String.format("检测到%s个系统，%s个系统存在%s个故障码,请联系维修机构!", total, falutCount, dtcCount);
            int lengthTotal = numlength(total);
            int lengthfalut = numlength(falutCount);
            int lengthDtc = numlength(dtcCount);
            spann = new SpannableString(msg);
            // The span offsets follow the format string: "检测到" is 3 characters, so the total
            // starts at 3; "个系统，" adds 4, so the fault count starts at 7 + lengthTotal; "个系统存在"
            // adds 5, so the dtc count starts at 12 + lengthTotal + lengthfalut. For total 50,
            // faults 3 and dtc 2 the spans are [3,5), [9,10) and [15,16). Any change to the
            // wording must update these constants.
            spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_report)), 3, lengthTotal + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 7 + lengthTotal, (7 + lengthfalut) + lengthTotal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 12 + lengthfalut + lengthTotal, 12 + lengthfalut + lengthTotal + lengthDtc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no fault codes, only the total is highlighted, and the remaining text comes
            // from a string resource.
            msg = String.format("检测到%s个系统，%s", total, getResources().getString(R.string.text_report_nofalut));
            int lengthTotal = numlength(total);
            spann = new SpannableString(msg);
            spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_report)), 3, lengthTotal + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_ReportInfo.setText(spann);
    }
    /**
     * Counts the characters of the decimal form, so 47 gives 2 and a negative value counts its
     * minus sign (-1 gives 2).
     */
    private int numlength(int num) {
        return (num + "").length();
    }

    /**
     * This overload shares by an id with the fixed command type "1", taking the user, model id,
     * plate and model from ClySDK rather than from a record.
     */
    public void share(String id) {
        String cmdtype = "1";
        String carmodel = ClySDK.getInstance().getCarModel();
        String plate = ClySDK.getInstance().getCarPlate();
        String username = ClySDK.getInstance().getUser();
        String modelId = ClySDK.getInstance().getCarModelId();
        ShareUtils.shareCheckReport(getActivity(), cmdtype, id, username, modelId, plate, carmodel);
    }

    //汽车分享
    //data为检测记录
    public void share(CheckRecord data) {
        // Sharing runs inside map, so it passes through the RxUtils transformer and the lifecycle
        // binding. The record goes through unchanged, or as null when sharing throws.
        Observable.just(data)
                .map(new Func1<CheckRecord, CheckRecord>() {
                    @Override
                    public CheckRecord call(CheckRecord data) {
                        if (data != null) {
                            try {
                                // The record's own SN is preferred; a null or empty SN falls back
                                // to the SDK's SN.
                                String sn = data.getSN();
                                if (TextUtils.isEmpty(sn)) {
                                    sn = ClySDK.getInstance().getSn();
                                }
                                ShareUtils.shareCheckReport2(getActivity(), sn, data.getID(),
                                        ClySDK.getInstance().getUser(), data.getTIME());

                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        // A null record is passed through untouched, so onNext receives null and
                        // shows the same failure toast as a failed share.
                        return data;
                    }
                })
                .compose(RxUtils.<CheckRecord>transformer1())
                .compose(this.<CheckRecord>bindToLifecycle())
                .subscribe(new HttpSubscriber<CheckRecord>(this, "正在分享...") {
                    @Override
                    public void onNext(CheckRecord checkRecord) {
                        super.onNext(checkRecord);
                        if (checkRecord == null) {
                            CheckRecordDetailFragment.this.showToast("分享失败!");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CheckRecordDetailFragment.this.showToast("分享失败!");
                    }
                });

    }

    //跳转到竞价用报告的故障码信息
    public void gotoPriceRepair() {
        // Does the same thing as the bidding button but does not check showBidding or the fault
        // count.
        PriceRepairActivity.startFromCheckRecord(getContext(), mRecord);
    }

    public boolean isShowBidding() {
        return showBidding;
    }

    public void setShowBidding(boolean showBidding) {
        // Takes effect only if it is called before onCreateView, because initView decides the
        // button's visibility once.
        this.showBidding = showBidding;
    }
}
