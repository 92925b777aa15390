/*
 * Drives one vehicle check for the detection screen. startScan builds a BluetoothBoxDevice from
 * the VCI serial and pairing code, registers itself with the shared BluetoothConnect and starts
 * connecting. BluetoothConnect then calls back through IBluetoothConnectView. showFoundDevices
 * connects to the first matching device, or restarts the search if none matches. connectSuccess
 * starts the scan through an ActivateVehiclePresenter, which reports through
 * IActivateVehicleCallback: progress and messages go to the view, and scanFinish hands the result
 * on for the report. stopScan pauses the scan and stops the connection.
 */
package com.jallalor.bid.bluetooth.detection;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.BluetoothBoxDevice;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.ActivateVehiclePresenter;
import com.jallalor.mds.sdk.scan.presenter.IActivateVehicleCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DetectionPresenter extends AbsPresenter<IDetectionContract.IView,IModel> implements IDetectionContract.IPresenter, IBluetoothConnectView, IActivateVehicleCallback {
    /**
     * A weak reference, so this presenter does not keep the activity alive. getActivity returns
     * null before startScan and after the activity has been collected.
     */
    private WeakReference<Activity> mActivityWef;
    private BluetoothConnect mBluetoothConnect;
    private VciDevice mBandBluetoothBox;
    private String mScanVin;
    private ActivateVehiclePresenter mActivateVehiclePresenter;
    public DetectionPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public Activity getActivity() {
        return mActivityWef!=null?mActivityWef.get():null;
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void startScan(Activity activity, String vciSn, String vciCode, String sanVin) {
        mActivityWef = new WeakReference<>(activity);
        mBluetoothConnect = BluetoothConnect.getInstance();
        // BluetoothConnect comes from getInstance, so this presenter registers itself as that
        // shared object's view to receive the connection callbacks below.
        mBluetoothConnect.setConnectView(this);
        mScanVin = sanVin;
        mBandBluetoothBox = new BluetoothBoxDevice();
        mBandBluetoothBox.setVcisn(vciSn);
        mBandBluetoothBox.setPairingpwd(vciCode);
        mBandBluetoothBox.setIsauto(1);
        mBandBluetoothBox.setIsdefault(1);
        mBandBluetoothBox.setMasterstatus(1);
        // The device is set with the pairing code before startConnect, so the search can match it
        // and connect with the right password.
        mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
        mBluetoothConnect.startConnect();

    }


    @Override
    public void connectSuccess() {
        getIView().showMessage(getContext().getString(R.string.connect_success));
        // The connection is marked as connected before scan() creates the
        // ActivateVehiclePresenter.
        mBluetoothConnect.setConnected(true);
        scan();
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void showConnectting() {
        getIView().showMessage(getContext().getString(R.string.connnecting));
    }

    @Override
    public void connectFailed() {
        getIView().showMessage(getContext().getString(R.string.connect_failed));
    }

    @Override
    public void showSearchingVciDevice() {
        getIView().showMessage(getContext().getString(R.string.find_device));
    }

    @Override
    public void showFoundDevices() {
        boolean isFound = false;
        BluetoothDevice selectDevice = null;
        List<BluetoothDevice> bluetoothDevices = mBluetoothConnect.getFoundDevices();
        // Only the first found device that isTargetDevice accepts is used. The loop stops there.
        for (int i = 0; i < bluetoothDevices.size(); i++) {
            BluetoothDevice device = bluetoothDevices.get(i);
            if (mBandBluetoothBox.isTargetDevice(device)) {
                isFound = true;
                selectDevice = device;
                break;
            }
        }
        if (isFound) {
            showConnectting();
            // connectDevice runs on an io thread instead of the calling thread.
            Observable.just(selectDevice).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<BluetoothDevice>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
                @Override
                public void onNext(BluetoothDevice bluetoothDevice) {
                    // The VCI device is set again on the connection right before connectDevice is
                    // called with its pairing password.
                    mBluetoothConnect.setConnectVciDevice(mBandBluetoothBox);
                    mBluetoothConnect.connectDevice(bluetoothDevice, mBandBluetoothBox.getPairingpwd());
                }
            });
        } else {
            // When no found device matches, the search is started again and the view is told the
            // device is not connected.
            mBluetoothConnect.startConnect();
            getIView().showMessage(getContext().getString(R.string.device_unconnected));
        }
    }

    @Override
    public void showUpdateVci() {

    }

    @Override
    public void showDisconnectDialog() {
        getIView().showMessage(getContext().getString(R.string.bluetooth_disconnected));
    }

    @Override
    public void closeDisconnectDialog() {

    }

    @Override
    public void showBluetoothPermissionDialog() {
        getIView().showMessage(getContext().getString(R.string.device_unconnected));
    }
    //开始扫描
    private void scan(){
        mActivateVehiclePresenter = new ActivateVehiclePresenter(getActivity(),this,
                "IMS_MAINTAIN_BID", JBTApplication.getInstance().getFeedbackService().getDiagLogManager(), JBTApplication.getInstance().getBluetoothService());
        // With a VIN, the scan is run for the chosen brand's functions; with a null VIN, it uses
        // scanVehicleFunctionData.
        if (mScanVin!=null){
            mActivateVehiclePresenter.scanChooseCarBrandFunctionData(mScanVin);
        }else {
            mActivateVehiclePresenter.scanVehicleFunctionData();
        }
    }

    @Override
    public void stopScan() {
        // Both objects are created only by startScan and scan, so either can still be null if the
        // view is destroyed before the update check finishes.
        if (mActivateVehiclePresenter!=null){
            mActivateVehiclePresenter.setScanOnPause();
        }
        if (mBluetoothConnect!=null){
            mBluetoothConnect.stop();
        }
    }

    @Override
    public void scanProgress(String currentTask, ScanResult scanResult, int progress, int processCount) {
        getIView().showMessage(currentTask);
        // A processCount of 0 or less skips the update, which avoids dividing by zero.
        if (processCount>0){
            // Integer arithmetic truncates the result: progress 5 of 12 gives 500/12 = 41%. If
            // progress runs past the count, 13 of 12 gives 108, which is clamped to 100.
            int scanProgress= progress*100/processCount;
            if (scanProgress>100){
                scanProgress=100;
            }
            Log.e("TAG","扫描进度："+scanProgress+"%");
            getIView().showProgress(scanProgress);
            getIView().showTotalSystemCount(processCount);
        }

    }

    @Override
    public void showScanDialog(UIShowData uiShowData, int nTag) {

    }

    @Override
    public void chooseCarBrand(String vin) {
        // The progress label is reset to 0 and a box-check error tip is shown. The vin argument is
        // not used.
        getIView().showProgress(0);
        getIView().showMessage(getContext().getString(R.string.tip_btbox_check_error));
    }

    @Override
    public void chooseCarModel(String vin, List<ModelCaptionInfo> modelCaptionInfoList) {

    }

    @Override
    public void scanErrorMessage(String errorMsg) {
        getIView().showMessage(errorMsg);
    }

    @Override
    public void scanFinish(ScanResult scanResult) {
        // The view pushes the report screen with this result and closes the detection screen.
        getIView().gotoUpdateReport(scanResult);
    }

    @Override
    public void bluetoothDisconnectCallback(String msg, ScanResult scanResult, boolean timerCancel) {
        getIView().showMessage(msg);
    }

    @Override
    public void scanOnPause() {

    }
}
