/*
 * Hosts the Bluetooth diagnosis screen. It sets the container that pushed pages go into, along
 * with their slide animations, then the toolbar and status bar. It starts data preparation through
 * a ScanPrepareDataPresenter that reports back to this activity, and it shows
 * BluetoothDiagnosisFragment as the first page. prepareDataFinish is empty, so the preparation
 * result is not acted on here.
 */
package com.jallalor.bid.bluetooth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.utils.StatusBarUtil;
import com.jallalor.cly.view.ClyToolBar;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scan.presenter.IScanPrepareDataCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanPrepareDataPresenter;

/***
 *@desc 蓝牙诊断
 */
public class BluetoothDiagnosisActivity extends BaseActivity implements IScanPrepareDataCallback {
    ClyToolBar toolbar;

    @Override
    public IBasePresenter providerPresenter() {
        // The activity has no presenter of its own; the real work goes through the presenter built
        // in init and the pushed fragment.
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
        toolbar.setShowUnderLine(false);
        setSupportActionBar(toolbar);
        StatusBarUtil.setupStatusBar(this, getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary), 0,
                true, findViewById(com.jallalor.core.R.id.rootView), true);
        // init runs before the first fragment is pushed, so data preparation is already under way
        // when the diagnosis page appears.
        init();
        pushFragment(new BluetoothDiagnosisFragment(), null);
    }

    @Override
    public void init() {
        SharedFileUtils mSharedFileUtils = SharedFileUtils.getInstance(this,
                "bid_shared_file");
        // The presenter is given this activity as both context and callback, and is not stored in
        // a field.
        new ScanPrepareDataPresenter(this, mSharedFileUtils, this, false, "HJG");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void prepareDataFinish(boolean success) {
    }
}
