/*
 * Reads DTC data through a ReadFunctionInfoPresenter and reports the collected results. readDtc
 * creates a fresh reader and result list and posts 4117, and the handler records the task and
 * calls readAllDtcInfo. Each 4117 success is appended and the whole list is reported, and any
 * error reports failure. A dialog "go on" during 4117 or 4118, or a type-14 active result whose
 * first value is "true", posts 4118 to read again. readDtc must run before any message is handled,
 * since the reader and the list are null until then.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取DTC代码的presenter
 */
public class ExitAndReadDtcPresenter extends BaseActivatePresenter implements IExitAndReadDtcPresenter {
    private IExitAndReadDtcCallback mCallback;
    private int mCurrentTask;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
    private readDtcHandle mReadDtcHandle;
    private List<ActivateInfo> mActivateInfoList;
    private BluetoothService bluetoothService ;

    public ExitAndReadDtcPresenter(Activity activity, IExitAndReadDtcCallback callback, BluetoothService bluetoothService) {
        super(activity,bluetoothService);
        mReadDtcHandle = new readDtcHandle(this);
        mCallback = callback;
        this.bluetoothService = bluetoothService;
    }

    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int nTag) {
        // Only while the current task is 4117 or 4118; otherwise the click is ignored.
        if ((mCurrentTask == 4117) || (mCurrentTask == 4118)) {
            mReadDtcHandle.sendEmptyMessage(4118);
        }
    }

    @Override
    protected void dialogBluetoothDisConnectCallBack() {

    }

    @Override
    public void chooseCarBrand() {

    }

    @Override
    public void readDtc() {
        //发送读取DTC的消息
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(this, bluetoothService);
        mActivateInfoList = new ArrayList<>();
        mReadDtcHandle.sendEmptyMessage(4117);
    }

    void setCurrentTask(int currentTask) {
        mCurrentTask = currentTask;
    }

    int getCurrentTask() {
        return mCurrentTask;
    }

    @Override
    public void executeEcuSuccess(int currentTask, Object resultObj) {
        // The scan callback on mAnalysePresenter is cleared before handling, on error as well as
        // on success.
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuSuccessResult(currentTask, resultObj);
    }

    /**
     * 执行ECU成功的通知
     *
     * @param currentTask 当前任务
     * @param resultObj   返回结果
     */
    private void handleExecuteEcuSuccessResult(int currentTask, Object resultObj) {
        switch (currentTask) {
            //读取DTC
            case 4117:
                ActivateInfo activateInfo = (ActivateInfo) resultObj;
                mActivateInfoList.add(activateInfo);
                // The cast holds because readDtc creates the list as an ArrayList. Each success
                // adds one entry and reports the whole list so far.
                mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
                break;
        }
    }

    @Override
    public void executeEcuError(int currentTask, String message) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mCallback.ReadDtcFailed();
    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        // Only type 14 is handled. A first value of "true" reads again, while an empty or missing
        // list or any other value finishes with the entries collected so far.
        if (uiShowData.getType() == 14) {
            List<String> listValue = uiShowData.getVectorValue();
            if (listValue != null && listValue.size() > 0) {
                if (listValue.get(0).equals("true")) {
                    mReadDtcHandle.sendEmptyMessage(4118);
                } else {
                    Log.e("TAG", "系统超时重新激活失败");
                    mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
                }
            } else {
                Log.e("TAG", "系统超时重新激活失败");
                mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
            }
        }
    }

    private static class readDtcHandle extends BaseHandler<ExitAndReadDtcPresenter> {
        /**
         * Field initializers run after super(ref), so ref already holds the presenter when this
         * field is read.
         */
        ExitAndReadDtcPresenter mReadDtcPresenter = ref.get();

        public readDtcHandle(ExitAndReadDtcPresenter ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentTask = msg.what;
            // A message with what 4107 leaves the recorded task unchanged; every other value
            // replaces it.
            if (currentTask != 4107) {
                mReadDtcPresenter.setCurrentTask(currentTask);
            }
            switch (currentTask) {
                case 4117://读取DTC
                    mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfo(mReadDtcPresenter.getCurrentTask(), mReadDtcPresenter);
                    break;
                case 4118://重新读取DTC
                    mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfoAgain();
                    break;
            }
        }
    }


}
