/*
 * Hosts a single PriceRepairFragment and sets its mode from the launching intent. The two public
 * starters each add either a CheckRecord or a SelfDiagnosis extra, and onCreate reads both extras
 * and configures the fragment before pushing it. This container has no presenter of its own.
 */
package com.jallalor.bid.activity.service.pricerepair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 维修询价（发布维修竞价）页面容器：承载 PriceRepairFragment。
 * 带检测记录打开时显示该记录的故障（RECORD），带自诊断报告打开时按其uuid查询故障（SELFREPORT），
 * 否则由用户点选检测报告（NORMAL）。
 */
public class PriceRepairActivity extends BaseActivity {
    private static final String RECORD = "record";
    private static final String SELF_DIAGNOSIS = "selfDiagnosis";

    ClyToolBar toolbar;

    /**
     * Starts the screen with no extras, so neither branch in onCreate runs and the fragment keeps
     * its own default mode. The caller gets a result under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PriceRepairActivity.class), requestCode);
    }

    public static void startFromCheckRecord(Context context, CheckRecord record) {
        Intent intent = new Intent(context, PriceRepairActivity.class);
        intent.putExtra(RECORD, record);
        start(context, intent);
    }

    public static void startFromSelfCheck(Context context, SelfDiagnosis selfDiagnosis) {
        Intent intent = new Intent(context, PriceRepairActivity.class);
        intent.putExtra(SELF_DIAGNOSIS, selfDiagnosis);
        start(context, intent);
    }

    /**
     * A context that is not an Activity, such as the application context, cannot start an activity
     * without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // There is no presenter at this level; the work happens in the fragment.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                .slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        PriceRepairFragment fragment = new PriceRepairFragment();
        CheckRecord record = (CheckRecord) getIntent().getSerializableExtra(RECORD);
        SelfDiagnosis selfDiagnosis = (SelfDiagnosis) getIntent().getSerializableExtra(SELF_DIAGNOSIS);
        // The record is checked first, so an intent carrying both extras is treated as RECORD and
        // the SelfDiagnosis is ignored.
        if (record != null) {
            fragment.setRecord(record);
            fragment.setViewModel(PriceRepairFragment.ViewModel.RECORD);
        } else if (selfDiagnosis != null) {
            fragment.setSelfDiagnosis(selfDiagnosis);
            fragment.setViewModel(PriceRepairFragment.ViewModel.SELFREPORT);
        }
        // The fragment's setters are called only above, so it must be fully configured before this
        // push.
        pushFragment(fragment, null);
    }
}
