/*
 * Connects to a Bluetooth diagnostic box and scans the vehicle's systems, listing each one as
 * faulty or normal. The work runs as a chain of callbacks. onCreate starts the VIN update check
 * and ScanPrepareDataPresenter, and prepareDataFinish then builds the VciDevice and starts
 * BluetoothConnect. showFoundDevices picks the matching device and posts a delayed connect through
 * mConnectHandler, and connectSuccess creates the ActivateVehiclePresenter that starts the scan.
 * Scan callbacks update the progress bar and rebuild mScanSystemList, which the adapter shows,
 * while the pause and continue buttons drive the presenter's pause state once a scan exists.
 */
package com.jallalor.bid.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothUtils;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;
import com.jallalor.mds.sdk.scan.presenter.IScanPrepareDataCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanPrepareDataPresenter;
import com.jallalor.mds.sdk.splash.view.ISplashView;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 蓝牙盒子版扫描页面
 */
@ContentView(R.layout.activity_bluetooth_box)
public class BluetoothBoxActivity extends AppCompatActivity implements IBluetoothConnectView, IActivateVehicleCallback, IScanPrepareDataCallback, ISplashView {
    /**
     * Shows mScanSystemList and is refilled from it in showScanDtcData.
     */
    private ScanSystemAdapter mScanSystemAdapter;
    /**
     * Holds the rows of the last non-empty scan result; formatResultData clears and refills it.
     */
    private List<ScanSystemInfo> mScanSystemList = new ArrayList<>();
    @ViewInject(R.id.scan_go_on_bt)
    private Button mScanGoOnBt;
    @ViewInject(R.id.scan_pause_bt)
    private Button mScanPauseBt;
    @ViewInject(R.id.scan_progress_Pg)
    private ProgressBar mScanProgressBar;
    @ViewInject(R.id.scan_progress_Tv)
    private TextView mScanProgressTv;
    /**
     * Last computed percentage, kept between calls so the text can still show it when a report has
     * no positive maxProcess.
     */
    private int mScanProgress;

    /**
     * Set in startConnectBluetoothBox; showFoundDevices and the handler read it, so it must be
     * built before startConnect is called.
     */
    private VciDevice mBandBluetoothBox;

    private BluetoothConnect mBluetoothConnect;
    /**
     * Null until the first successful connection, which is why every click branch checks it before
     * use.
     */
    private ActivateVehiclePresenter mActivateVehiclePresenter;
    private final int DO_CONNECT_REQUEST_CODE = 1;

    /**
     * Created on the thread that constructs the activity and bound to its looper, so the delayed
     * connect runs there; onDestroy clears any pending message.
     */
    private Handler mConnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DO_CONNECT_REQUEST_CODE:
                    mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
                    // Connects the device chosen in showFoundDevices, using the bound box's
                    // pairing password.
                    mBluetoothConnect.connectDevice(mSelectBluetoothDevice, mBandBluetoothBox.getPairingpwd());
                    break;
            }
        }
    };
    private SharedFileUtils mSharedFileUtils;
    private BluetoothDevice mSelectBluetoothDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化VIN工具
        VinUtils.init(this);
        //检测接入板接入信息版本并更新
        VinUtils.checkUpdate(new OnVciUpdateListener() {
            @Override
            public void onStart() {
                // This progress dialog is dismissed in onFinish.
                CustomProgress.show(BluetoothBoxActivity.this, getString(R.string.btbox_checking_access_update), false, false, null);
            }

            @Override
            public void onProgress(Progress progress) {
                JbtOkHttpLogger.w("##onProgress:" + progress.fileName + "->" + progress.status);
            }

            @Override
            public void onError(Progress progress, Throwable e) {
            }

            @Override
            public void onFinish() {
                CustomProgress.dismissDialog();
            }
        });

        // Sets the layout from @ContentView, fills the @ViewInject fields and binds the @Event
        // handler, so it must run before initView calls findViewById.
        x.view().inject(this);
        initView();

        mBluetoothConnect = BluetoothConnect.getInstance();
        // Registers this activity to receive the connection callbacks implemented below.
        mBluetoothConnect.setConnectView(this);

        mSharedFileUtils = SharedFileUtils.getInstance(this, "bid_shared_file");
        // This activity is passed as the callback, and its prepareDataFinish starts the Bluetooth
        // connection.
        new ScanPrepareDataPresenter(getActivity(), mSharedFileUtils,
                this, false, "HJG");
    }

    /**
     * 点击事件
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.scan_go_on_bt, R.id.scan_pause_bt, R.id.scan_stop_into_system_bt, R.id.scan_stop_go_out_bt})
    private void onClick(View v) {
        // Acts only when ClickState.clickState returns 1 for the root view with 1000 passed in;
        // any other result drops the click.
        if (ClickState.clickState(v.getRootView(), 1000) == 1) { //需要进行按钮重复点击过滤
            switch (v.getId()) {
                case R.id.scan_stop_go_out_bt:    //暂停并退出故障诊断
                    // Both stop buttons only pause a running scan; nothing happens if there is no
                    // presenter or the scan is already paused.
                    if (mActivateVehiclePresenter != null && !mActivateVehiclePresenter.isScanOnPause()) {
                        mActivateVehiclePresenter.setScanOnPause();
                    } else if (mActivateVehiclePresenter != null && mActivateVehiclePresenter.isScanOnPause()) {

                    }
                    break;
                case R.id.scan_stop_into_system_bt:     //暂停并进入区域功能
                    if (mActivateVehiclePresenter != null && !mActivateVehiclePresenter.isScanOnPause()) {
                        mActivateVehiclePresenter.setScanOnPause();
                    } else if (mActivateVehiclePresenter != null && mActivateVehiclePresenter.isScanOnPause()) {

                    }
                    break;
                case R.id.scan_pause_bt:   //暂停诊断
                    // The buttons swap even before any scan exists, in which case no presenter
                    // call is made.
                    mScanGoOnBt.setVisibility(View.VISIBLE);
                    mScanPauseBt.setVisibility(View.GONE);
                    if (mActivateVehiclePresenter != null && !mActivateVehiclePresenter.isScanOnPause()) {
                        mActivateVehiclePresenter.setScanOnPause();
                    }
                    break;
                case R.id.scan_go_on_bt:  //继续诊断
                    mScanGoOnBt.setVisibility(View.GONE);
                    mScanPauseBt.setVisibility(View.VISIBLE);
                    // Resume is requested whenever a presenter exists, without checking whether
                    // the scan is paused.
                    if (mActivateVehiclePresenter != null) {
                        mActivateVehiclePresenter.setScanOnResume();
                    }
                    break;
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        RecyclerView scanSystemRv = (RecyclerView) findViewById(R.id.scan_system_Rv);
        scanSystemRv.setLayoutManager(new LinearLayoutManager(this));
        mScanSystemAdapter = new ScanSystemAdapter(this, mScanSystemList, R.layout.list_scan_system);
        scanSystemRv.setAdapter(mScanSystemAdapter);
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // Each call builds a new presenter and replaces any earlier one; this activity is passed
        // twice, along with the diagnostic log manager and Bluetooth service from JBTApplication.
        mActivateVehiclePresenter = new ActivateVehiclePresenter(this, this,
                "IMS_MAINTAIN_BID", JBTApplication.getInstance().getFeedbackService().getDiagLogManager(),
                JBTApplication.getInstance().getBluetoothService());
        mActivateVehiclePresenter.scanChooseCarBrandFunctionData("LFM00000000000000");
    }

    /**
     * 连接蓝牙盒子
     */
    private void startConnectBluetoothBox() {
        // Describes the target box before startConnect, because showFoundDevices and the delayed
        // connect both read this object.
        mBandBluetoothBox = new VciDevice();

        mBandBluetoothBox.setVcisn("590000000152");
        mBandBluetoothBox.setPairingpwd("9951");
        mBandBluetoothBox.setIsauto(1);
        mBandBluetoothBox.setIsdefault(1);
        mBandBluetoothBox.setMasterstatus(1);

        mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
        mBluetoothConnect.startConnect();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showConnectting() {
        CustomProgress.show(this, "正在连接中...", false, false, null);
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void connectSuccess() {
        CustomProgress.dismissDialog();
        ToastUtils.show(this, "与盒子连接成功，您可以检测您的爱车了！", Toast.LENGTH_SHORT);
        // Marks the link as connected before scanning, so each successful connect starts a fresh
        // scan through startScan.
        mBluetoothConnect.setConnected(true);
        startScan();
    }

    @Override
    public void connectFailed() {
        CustomProgress.dismissDialog();
        ToastUtils.show(this, "closeDisconnectDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void showSearchingVciDevice() {
        //loading...
        CustomProgress.show(this, "", false, false, null);
    }

    @Override
    public void showFoundDevices() {
        // Becomes true once a discovered device matches mBandBluetoothBox.
        boolean result = false;//是否找到了目标设备
        List<BluetoothDevice> bluetoothDevices = mBluetoothConnect.getFoundDevices();
        for (int i = 0; i < bluetoothDevices.size(); i++) {
            BluetoothDevice bluetoothDevice = bluetoothDevices.get(i);
            String bluetoothaddr = BluetoothUtils.changeAddrStringToBluetoothAddr(mBandBluetoothBox.getBluetoothadd());
            // A device matches when its address equals the stored address converted by
            // BluetoothUtils or its name equals the stored serial number; the loop stops at the
            // first match.
            if (bluetoothDevice.getAddress().equals(bluetoothaddr) ||
                    mBandBluetoothBox.getVcisn().equals(bluetoothDevice.getName())) {
                mSelectBluetoothDevice = bluetoothDevice;
                result = true;
                break;
            }
        }
        // On a match the connecting dialog shows and the real connect runs 100 ms later through
        // mConnectHandler. With no match, or an empty list, the dialog is dismissed and the user
        // is told the bound device was not found.
        if (result) {
            //连接到目标设备
            showConnectting();
            mConnectHandler.sendEmptyMessageDelayed(DO_CONNECT_REQUEST_CODE, 100);
        } else {
            CustomProgress.dismissDialog();
            ToastUtils.show(this, "未检测到您所绑定的设备，请确认您的设备是否连接好！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showUpdateVci() {
        ToastUtils.show(this, "showUpdateVci！", Toast.LENGTH_SHORT);
    }

    @Override
    public void showDisconnectDialog() {
        ToastUtils.show(this, "showDisconnectDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void closeDisconnectDialog() {
        ToastUtils.show(this, "closeDisconnectDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void showBluetoothPermissionDialog() {
        ToastUtils.show(this, "showBluetoothPermissionDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void scanProgress(String scanProgressValue, ScanResult scanResult, int finishProcess, int maxProcess) {
        // With maxProcess 0 or less the division is skipped and the bar and list stay as they are,
        // while the text below reuses the previous mScanProgress.
        if (maxProcess > 0) {
            // Integer percentage: 37 of 120 done gives 3700 / 120 = 30, and a value above 100,
            // such as 130 of 120 giving 108, is capped at 100.
            mScanProgress = finishProcess * 100 / maxProcess;
            mScanProgress = mScanProgress <= 100 ? mScanProgress : 100;
            Log.e("TAG", "扫描进度：" + mScanProgress + "%");
            mScanProgressBar.setProgress(mScanProgress);

            // The system list is refreshed on every progress report, not only in scanFinish.
            showScanDtcData(scanResult);
        }
        mScanProgressTv.setText(scanProgressValue + ", 扫描总进度：" + mScanProgress + "%");
    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int scanMessageType) {
        ToastUtils.show(this, "showScanDialog！", Toast.LENGTH_SHORT);
    }

    @Override
    public void scanErrorMessage(String errorMesageResult) {
        ToastUtils.show(this, errorMesageResult, Toast.LENGTH_LONG);
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        showScanDtcData(scanResult);
    }

    @Override
    public void bluetoothDisconnectCallback(String alertMessage, ScanResult scanResult, boolean isSaveDtcToCloud) {
        ToastUtils.show(this, alertMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void chooseCarBrand(String presetFunctionType) {
        //无法匹配车型
        ToastUtils.show(this, "无法匹配扫描，请确认所选车型是否正确！", Toast.LENGTH_SHORT);
    }

    @Override
    public void chooseCarModel(String lastPresetCarBrandCode, List<ModelCaptionInfo> carModelsList) {

    }

    @Override
    public void scanOnPause() {
        CustomProgress.dismissDialog();
    }

    @Override
    public void prepareDataFinish(boolean result) {
        startConnectBluetoothBox();
    }

    @Override
    public void getAppPathResult(boolean result) {

    }

    @Override
    protected void onDestroy() {
        // Drops any pending connect message so connectDevice cannot run after the activity is
        // destroyed.
        mConnectHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 将扫描结果解析到故障list
     *
     * @param scanResult
     * @return
     */
    private boolean formatResultData(ScanResult scanResult) {
        // Returns true when the result has no systems, so false means mScanSystemList was rebuilt.
        boolean dataIsEmpty = true; //数据集合是否为空
        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();
        // scanResult must be non-null. A null or empty list leaves mScanSystemList with its
        // previous rows.
        if (activateInfoList != null && activateInfoList.size() != 0) {
            mScanSystemList.clear();
            for (ActivateInfo activateInfo : activateInfoList) {
                ScanSystemInfo scanSystemInfo = new ScanSystemInfo();
                scanSystemInfo.setSystemName(activateInfo.getCaption());
                // A system with at least one DTC entry is marked faulty and any other is marked
                // normal; three systems, one of them with DTCs, give three rows with one fault
                // state.
                if (activateInfo.getDtcInfoList() != null && activateInfo.getDtcInfoList().size() > 0) {
                    scanSystemInfo.setEventState(getString(com.jallalor.ui.R.string.str_scan_system_for_fault));
                } else {
                    scanSystemInfo.setEventState(getString(com.jallalor.ui.R.string.str_scan_system_for_normal));
                }
                scanSystemInfo.setSystemPath(activateInfo.getFunctionPath());
                mScanSystemList.add(scanSystemInfo);
            }
            dataIsEmpty = false;
        }
        return dataIsEmpty;
    }

    /**
     * 刷新UI数据，显示扫描记录
     */
    private void showScanDtcData(ScanResult scanResult) {
        // On an empty result the adapter keeps the rows it already shows.
        boolean dataIsEmpty = formatResultData(scanResult);
        if (dataIsEmpty) {
            //数据集合为空
        } else {
            //刷新UI
            mScanSystemAdapter.clearData();
            mScanSystemAdapter.addData(mScanSystemList);
            mScanSystemAdapter.notifyDataSetChanged();
        }
    }
}
