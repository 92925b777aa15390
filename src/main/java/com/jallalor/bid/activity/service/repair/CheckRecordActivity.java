/*
 * Shows fault check records in pick mode inside a CheckRecordFragment and reports the chosen one
 * to the caller. The record does not travel in the result intent. onChoose stores it in
 * GuiglobalService under "reportVal" and sets RESULT_OK with no data, so the caller must read it
 * from that store.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 选择检测报告：列出故障检测记录，选中的记录放在 GuiglobalService 的 "reportVal" 中，
 * 由发布竞价页在 onActivityResult(10011) 中取走。
 */
public class CheckRecordActivity extends BaseActivity {
    /**
     * launch always uses this code, so the opening fragment's onActivityResult must check for it.
     */
    public static final int REQUEST_CODE = 10011;

    ClyToolBar toolbar;

    public static void launch(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CheckRecordActivity.class), REQUEST_CODE);
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setContentView(R.layout.mvpactivity_main);
        toolbar = (ClyToolBar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CheckRecordFragment fragment = new CheckRecordFragment();
        // The record type and mode are set before pushFragment so the fragment starts already
        // configured.
        fragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
        fragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
        fragment.setCallBack(new CheckRecordFragment.CallBack() {
            @Override
            public void onChoose(CheckRecord record) {
                // The record is stored before setResult, so it is in place by the time the caller
                // sees RESULT_OK.
                GuiglobalService.setGlobalGuiService("reportVal", record);
                // No data intent is attached. If the user leaves without choosing, the result
                // stays RESULT_CANCELED, which is Android's default.
                setResult(Activity.RESULT_OK);
            }
        });
        pushFragment(fragment, null);
    }
}
