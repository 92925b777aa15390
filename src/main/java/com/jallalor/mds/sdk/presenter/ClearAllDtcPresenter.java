/*
 * Clears all diagnostic trouble codes by running the ClearAllDtc script directory through a
 * ScanActionEcuPresenter and translating its callbacks for the caller. clearAllDtc sets the system
 * byte vector and then activates the ECU with this object as the execute callback. On success, the
 * returned object goes to clearAllDtcSuccess as UIShowData. Failure, error and Bluetooth
 * disconnect all map to clearAllDtcFailure. The IAnalyseView methods do nothing here, apart from
 * getActivity and getSharedFileUtils, which returns null.
 */
package com.jallalor.mds.sdk.presenter;

import android.app.Activity;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.scan.presenter.ScanActionEcuPresenter;

import java.io.File;
import java.util.Vector;

public class ClearAllDtcPresenter implements IExecuteEcuCallback, IAnalyseView {

    private final Activity mActivity;
    private final ScanActionEcuPresenter mScanActionEcuPresenter;
    private IClearAllDtcPresenterCallback mCallback;

    public ClearAllDtcPresenter(Activity activity, DiagManager diagManager, BluetoothService bluetoothService, IClearAllDtcPresenterCallback clearAllDtcCallback) {
        mActivity = activity;
        mCallback = clearAllDtcCallback;
        // This object is handed to the ECU presenter as its second argument and again as the
        // callback in activateEcu.
        mScanActionEcuPresenter = new ScanActionEcuPresenter(activity, this, diagManager, bluetoothService);
    }

    /**
     * 清除故障码
     *
     * @param functionPath    包含文件路径的相关信息
     * @param directionVector 系统字节序列
     */
    public void clearAllDtc(String functionPath, Vector<Byte> directionVector) {
        // Builds the script directory path with a trailing separator; for example, functionPath
        // "/a/b" gives "/a/b/ClearAllDtc/".
        String clearDtcDirectoryPath = functionPath + File.separator + "ClearAllDtc" + File.separator;
        // The vector is set before activateEcu so it is already in place when activation begins.
        mScanActionEcuPresenter.setSystemByteVector(directionVector);
        mScanActionEcuPresenter.activateEcu(clearDtcDirectoryPath, this);
    }

    @Override
    public void executeEcuProgress(int order, String menuPath, int currentprogress, int progressMax) {

    }

    @Override
    public void executeEcuSuccess(int order, Object object) {
        // The object is cast to UIShowData, so any other type throws ClassCastException here.
        mCallback.clearAllDtcSuccess((UIShowData) object);
    }

    @Override
    public void executeEcuFailure(int order) {
        mCallback.clearAllDtcFailure();
    }

    @Override
    public void executeEcuError(int order, String message) {
        // The error message is dropped, and the caller gets the same failure call as for a plain
        // failure.
        mCallback.clearAllDtcFailure();
    }

    @Override
    public void executeBluetoothDisConnected() {
        mCallback.clearAllDtcFailure();
    }

    /**
     * 不需要实现的接口
     */
    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }

    @Override
    public void getUiShowDataText(UIShowData uiShowData) {

    }

    @Override
    public void notiyQuitResult(int i) {

    }

    @Override
    public void callBeginReadDs(UIShowData uiShowData) {

    }

    @Override
    public void callEndReadDs(UIShowData uiShowData) {

    }

    @Override
    public void showMeasuredupdate(UIShowData uiShowData) {

    }

    @Override
    public void updateControlState(UIShowData uiShowData) {

    }

    @Override
    public void showDataStreamData(UIShowData uiShowData) {

    }

    @Override
    public void loginAgain() {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        // Returns null, so any code asking this view for SharedFileUtils must cope with null.
        return null;
    }

    @Override
    public void closeDialogMsg(Message message) {

    }

    @Override
    public void showDialogMsg(UIShowData uiShowData, int i) {

    }

    @Override
    public void showListMsg(UIShowData uiShowData) {

    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void updateUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void callFunction(UIShowData uiShowData) {

    }

    @Override
    public void chooseCarBrand() {

    }

    @Override
    public Activity getActivity() {
        // The only view method that returns real data: the activity given to the constructor.
        return mActivity;
    }

}
