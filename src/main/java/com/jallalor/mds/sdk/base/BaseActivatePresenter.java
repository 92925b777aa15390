/*
 * Abstract base for presenters that run diagnostic analysis over Bluetooth and answer the analysis
 * engine's dialogs automatically. showDialogMsg picks a default answer for each dialog type. The
 * public dialogClickGoOn then queues that answer on the analysis presenter and decides one of four
 * things: resend the "scan_reset_active" function, tear down after a disconnect, do nothing, or
 * hand off to the subclass's abstract dialogClickGoOn. A disconnect is recorded in
 * mBluetoothConnected by showDisconnectDialog and checked on the next dialog. Most interface
 * callbacks are empty, so subclasses override only what they need.
 */
package com.jallalor.mds.sdk.base;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.bluetooth.IBluetoothConnectView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.List;
import java.util.Vector;

/**
 * getSharedFileUtils returns null here, so callers relying on it need a subclass override.
 */
public abstract class BaseActivatePresenter extends BaseFunctionPresenter implements IAnalyseView, IBluetoothConnectView, IExecuteEcuCallback {
    protected static final String OBD_VIN_CODE = "00000000000000000";
    protected static final String OBD_PRIVATE_VIN_CODE = "111111111111111111";

    protected Activity mActivity;
    /**
     * Starts true; in this class only showDisconnectDialog sets it to false, and nothing here sets
     * it back.
     */
    protected boolean mBluetoothConnected = true;


    /**
     * super has already assigned mBluetoothConnect and mAnalysePresenter, so registering this
     * presenter as the connect view is safe at this point.
     */
    public BaseActivatePresenter(Activity context, BluetoothService bluetoothService) {
        super(bluetoothService);
        mActivity = context;
        mBluetoothConnect.setConnectView(this);

    }

    /**
     * Message codes for subclass handlers, all distinct and ranging from 0x1000 through 0x1016.
     */
    protected static final int QUERY_OBD_VIN = 0x1000;
    protected static final int ACTIVATE_OBD = 0x1001;
    protected static final int ACTIVATE_OBD_AGAIN = 0x1002;
    protected static final int READ_OBD_ECU_INFO = 0x1003;
    protected static final int READ_OBD_VIN = 0x1004;

    protected static final int QUERY_FUNCTION_VIN = 0x1005;
    protected static final int ACTIVATE_FUNCTION_PATH = 0x1006;
    protected static final int ACTIVATE_FUNCTION_PATH_AGAIN = 0x1007;
    protected static final int READ_FUNCTION_INFO = 0x1008;
    protected static final int READ_FUNCTION_INFO_AGAIN = 0x1009;
    protected static final int CHOOSE_CAR_BRAND = 0x100a;
    protected static final int SHOW_CURRENT_PROGRESS = 0x100b;
    protected static final int ACTIVATE_ATTACHMENT = 0x100c;
    protected static final int ACTIVATE_ATTACHMENT_AGAIN = 0x100d;
    protected static final int READ_ATTACHMENT_ECU_INFO = 0x100e;
    protected static final int READ_ATTACHMENT_INFO = 0x100f;
    protected static final int FILTER_ACTIVATE_PATH = 0x1010;

    protected static final int ACTIVATE_TO_CLEAR_ALL_DTC = 0x1011;
    protected static final int ACTIVATE_TO_CLEAR_ONE_DTC = 0x1014;
    public static final int CLEAR_ALL_DTC = 0x1012;
    protected static final int CLEAR_ALL_DTC_AGAIN = 0x1013;
    protected static final int CLEAR_ONE_DTC = 0x1015;
    protected static final int CLEAR_ONE_DTC_AGAIN = 0x1016;

    /**
     * Used on the disconnect path: deletes the protocol so file through the ProtocolSo instance,
     * then empties the function maps.
     */
    protected void clearData() {
        ProtocolSo.getInstance(mActivity, mBluetoothService).deleteSoFile();
        clearFunctionList();
    }

    /**
     * These are static collections shared through FunctionList, so every other reader sees them
     * empty afterwards.
     */
    private void clearFunctionList() {
        //清空map数据
        FunctionList.getMapMenu().clear();
        FunctionList.getMapDataStreamGroup().clear();
        FunctionList.getMapDTC().clear();
        FunctionList.getMapECUInformation().clear();
        FunctionList.getMapFunction().clear();
        FunctionList.getMapStrTable().clear();
        FunctionList.getScanDataStreamLibs().clear();

    }

    /**
     * function:断开连接提示框回调
     */
    protected abstract void dialogBluetoothDisConnectCallBack();

    /**
     * @param uiShowData
     * @param nTag:      提示框标记
     * @Description 提示框点击后的处理
     */
    protected abstract void dialogClickGoOn(UIShowData uiShowData, int nTag);

    /**
     * function:提示框点击选项后执行，将点击结果放入队列并继续执行
     */
    public void dialogClickGoOn(UIShowData uiShowData, String clickMark, int nTag) {
        Log.e("TAG", "有弹窗 ，类型：" + uiShowData.getType());
        // The answer is queued before any branch is chosen, so the engine always receives the
        // clicked value, even when teardown follows.
        UIReturnData uiReturn = new UIReturnData();
        uiReturn.setType(uiShowData.getType());
        uiReturn.setLabel(uiShowData.getLabel());

        Vector<String> vecValue = new Vector<>();
        vecValue.add(clickMark);
        uiReturn.setVectorValue(vecValue);
        mAnalysePresenter.getDlgResultDataQueue().put(uiReturn);
        FunctionUnit fu = FunctionList.GetFunctionUnitById("scan_reset_active");
        // A type 4 dialog, with the reset function present and the link up, requeues that function
        // so activation is sent again. On YES, "NO" is also appended to vecValue.
        if (fu != null && mBluetoothConnected && uiShowData.getType() == 4) {
            Log.e("TAG", "超时从新发激活命令");
            if (clickMark.equals("YES")) {
                vecValue.add("NO");
            }
            mAnalysePresenter.putAnalyseQueue(fu);
        } else {
            // Nothing is done when the first value is ID_STR_RECV_SUCCESS. A null or empty value
            // list skips this check.
            if (fu != null && uiShowData.getVectorValue() != null && !uiShowData.getVectorValue().isEmpty()
                    && uiShowData.getVectorValue().get(0).equals("ID_STR_RECV_SUCCESS")) {

            } else {
                // The disconnect branch is reached for any dialog once the flag is false, unless
                // the ID_STR_RECV_SUCCESS check above matched. It cancels the transfer, clears
                // data, then notifies the subclass.
                if (!mBluetoothConnected) {
                    BluetoothDataTransfer.getInstace().cancel();
                    clearData();
                    dialogBluetoothDisConnectCallBack();
                } else if (fu != null && uiShowData.getScanDialogType().equals("time_out")) {
                    mAnalysePresenter.putAnalyseQueue(fu);
                } else if (uiShowData.getScanDialogType().equals("msg_tip")) {
                } else {
                    dialogClickGoOn(uiShowData, nTag);
                }
            }
        }
    }

    /**
     * Default answers by type: 2 gets OK if the value list is non-null, 1 gets YES with at least 4
     * values, 3 gets CANCEL with at least 9, and 4 and 5 always get YES. For example, a type 1
     * dialog with 3 values gets no answer, so nothing is queued for it.
     */
    private void handleShowUiDialog(UIShowData uiShowData, int nTag) {
        int nDlgType = uiShowData.getType();
        List<String> listString = uiShowData.getVectorValue();
        switch (nDlgType) {
            case 2:
                //确定对话框
                if (listString != null) {
                    dialogClickGoOn(uiShowData, "OK", nTag);
                }
                break;
            case 1:
                //是否对话框
                if (listString == null || listString.size() < 4) {
                } else {
                    dialogClickGoOn(uiShowData, "YES", nTag);
                }
                break;
            case 3:
                //3个选项路径，否 是,取消
                if (listString == null || listString.size() < 9) {
                } else {
                    dialogClickGoOn(uiShowData, "CANCEL", nTag);
                }

                break;
            case 4:
            case 5:
                dialogClickGoOn(uiShowData, "YES", nTag);
                break;
            // Type 0 falls through to default; both branches are empty, so no answer is queued.
            case 0:
                if (listString == null || listString.size() < 4) {
                } else {
                }
            default:
                break;
        }
    }


    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void updateControlState(UIShowData uiShowData) {

    }

    @Override
    public void loginAgain() {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }

    @Override
    public void notiyQuitResult(int result) {

    }

    @Override
    public void showDialogMsg(UIShowData uiShowData, int nTag) {
        handleShowUiDialog(uiShowData, nTag);
    }

    @Override
    public void closeDialogMsg(Message msg) {

    }

    @Override
    public void updateUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void callEndReadDs(UIShowData uiShowData) {

    }

    @Override
    public void callFunction(UIShowData uiShowData) {

    }

    @Override
    public void callBeginReadDs(UIShowData uiShowData) {

    }

    @Override
    public void showMeasuredupdate(UIShowData uiShowData) {

    }

    @Override
    public void showDataStreamData(UIShowData uiShowData) {

    }

    @Override
    public void showListMsg(UIShowData uiShowData) {

    }

    @Override
    public void getUiShowDataText(UIShowData uiShowData) {

    }

    @Override
    public void showConnectting() {

    }

    @Override
    public void connectSuccess() {
    }

    @Override
    public void connectFailed() {

    }

    @Override
    public void showSearchingVciDevice() {

    }

    @Override
    public void showFoundDevices() {

    }

    @Override
    public void showUpdateVci() {

    }

    @Override
    public void showDisconnectDialog() {
        // This is what makes the next dialogClickGoOn take the disconnect teardown path.
        mBluetoothConnected = false;

    }

    @Override
    public void closeDisconnectDialog() {

    }

    @Override
    public void executeEcuProgress(int flag, String progress, int current, int total) {

    }

    @Override
    public void executeEcuSuccess(int flag, Object value) {

    }

    @Override
    public void executeEcuFailure(int flag) {

    }

    @Override
    public void executeEcuError(int flag, String error) {

    }

    @Override
    public void executeBluetoothDisConnected() {

    }

    @Override
    public void showBluetoothPermissionDialog() {

    }
}
