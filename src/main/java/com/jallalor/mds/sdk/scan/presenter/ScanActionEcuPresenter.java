/*
 * Activates a vehicle ECU over USB-UART or Bluetooth by loading a VCI configuration, feeding its
 * function unit to the inherited analyse presenter and reporting the outcome through an
 * IExecuteEcuCallback. The activateEcu overloads build the activation path from country, brand and
 * action path, record diagnostic log details, pick the transport and ask LoadVciConfigPresenter to
 * load. Its success callback configures mAnalysePresenter, registers this object as the scan
 * callback and starts analysis. notifyActiveResult then gets the outcome: "true" as the first
 * value means success, while any other value moves to the next function unit in VCICfg.xml and
 * reloads until every unit has been tried. Fields such as mCurrentTask, mCurrentActiveMethod,
 * mBrandPath and mActivatePath carry state between these calls, so the path-building overload must
 * run before any retry by index.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.LoadVciConfigPresenter;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.feedback.LogSaveFun;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;
import com.jallalor.uart.UsbDevice;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class ScanActionEcuPresenter extends BaseFunctionPresenter implements ILoadVciConfigView,IScanActionEcuCallback {
    private String mActiveName = null;
    private Activity mActivity;
    private LoadVciConfigPresenter mLoadVciConfigPresenter;
    /**
     * Task id passed back with every callback; only the four-argument activateEcu sets it, so
     * other overloads reuse the last value, starting at 0.
     */
    private int mCurrentTask = 0;
    private String mActivatePath;
    /**
     * Index into the VCICfg function unit list; initActivatePath resets it to 0, failed attempts
     * raise it and it goes back to 0 once all units have failed.
     */
    private int mCurrentActiveMethod;
    private IExecuteEcuCallback mActivateCallback;
    private String mBrandPath;
    private IAnalyseView mAnalyseView;
    /**
     * Id of the quit function unit from the last successful config load, queued by onQuitFunction.
     */
    private String mQuitFunction;
    private String mActionPath;
    private Vector<Byte> systemByteVector;
    private DiagManager diagManager;

    public ScanActionEcuPresenter(Activity activity, IAnalyseView analyseView, DiagManager manager, BluetoothService bluetoothService){
        super(bluetoothService);
        diagManager = manager;
        mActivity = activity;
        mAnalyseView = analyseView;
        mLoadVciConfigPresenter = new LoadVciConfigPresenter(mBluetoothService,this);
    }

    public void setAnalyseView(IAnalyseView analyseView){
        mAnalyseView = analyseView;
    }
    /**
     * Stores the task id first so that every callback from the delegated call reports it.
     */
    public void activateEcu(int task , String decodeSystemBasePath, ActivateFunctionPath functionPath, IExecuteEcuCallback activateCallback){
        mCurrentTask = task;
        activateEcu(decodeSystemBasePath,functionPath,activateCallback);
    }
    /**
     * Builds the path, keeps the action path for the analyse presenter, writes log details and
     * then hands off to the overload that picks a transport.
     */
    public void activateEcu(String decodeSystemBasePath, ActivateFunctionPath functionPath, IExecuteEcuCallback activateCallback){
        String activatePath = initActivatePath(decodeSystemBasePath,functionPath);
        Log.e("TAG", "正在激活：" + activatePath);
        if (functionPath !=null){
            mActionPath = functionPath.getActionPath();
        }
        // Must be assigned before setSaveLogParam, which reads mActivatePath for the log operation
        // path.
        mActivatePath = activatePath;
        setSaveLogParam(functionPath);
        activateEcu(activatePath,activateCallback);

    }
    /**
     * Can also be called with a ready-made path; it then uses the mBrandPath and
     * mCurrentActiveMethod left by earlier calls. A null path ends at once with executeEcuError.
     */
    public void activateEcu(String activatePath , IExecuteEcuCallback activateCallback){
        mActivateCallback = activateCallback;
        if (activatePath == null){
            mActivateCallback.executeEcuError(mCurrentTask,"加载资源错误");
        }else {
            mActivatePath = activatePath;
            // An opened USB device that is not in peripheral mode uses UART transfer; otherwise a
            // connected Bluetooth socket is needed, and without one executeBluetoothDisConnected
            // is reported.
            if(UsbDevice.getInstance(getActivity().getApplicationContext()).isUsbOpened() && !UsbDevice.getInstance(getActivity().getApplicationContext()).isPeripheral()){
                mBluetoothService.startUartTransferData();
                mLoadVciConfigPresenter.startLoad(mBrandPath,mActivatePath,mCurrentActiveMethod);
            }else {
                if(mBluetoothConnect.isConnected()){
                    mBluetoothService.startTransferData(mBluetoothConnect.getBluetoothSocket());
                    mLoadVciConfigPresenter.startLoad(mBrandPath,mActivatePath,mCurrentActiveMethod);
                }else {
                    mActivateCallback.executeBluetoothDisConnected();
                }
            }
        }
    }

    /**
     * Fills the DiagManager with path, fixed vehicle id, country and caption; the VCI serial is
     * the Bluetooth remote device name, so a Bluetooth socket is read here.
     */
    private void setSaveLogParam(ActivateFunctionPath functionPath) {
        diagManager.setIDiagLogOperaPath(mActivatePath);
        diagManager.setIVehicleId("000000000000000000");
        diagManager.setIVCISn(mBluetoothConnect.getBluetoothSocket().getRemoteDevice().getName());
        diagManager.setICountry(functionPath.getCountry());
        diagManager.setIBrand(functionPath.getCaption());
        diagManager.setDiagLogInfoFinish();

        LogSaveFun.getInstance().saveDiagOperaLogInDiag("",mActivatePath);
        LogSaveFun.getInstance().saveDiagOperaLog("",mActivatePath);
    }

    /**
     * Example: base "root/", country "C", brand "B", action "A" gives mBrandPath "root/C/B/" and
     * the path "root/C/B/A"; debug and encryption state are set up for the brand path.
     */
    private String initActivatePath(String decodeSystemBasePath, ActivateFunctionPath functionPath) {
        mCurrentActiveMethod = 0;
        mBrandPath = decodeSystemBasePath+functionPath.getCountry()+File.separator+functionPath.getBrand()+File.separator;
        DebugState.getInstance().getDebugState(mBrandPath);
        SystemActivationDecrypt.getInstance().initEncryptState(mBrandPath);
        String activatePath = mBrandPath+functionPath.getActionPath();
        return activatePath;
    }

    /**
     * Queues the quit unit only if the stored id resolves to a FunctionUnit, then deletes the
     * protocol so file.
     */
    public void onQuitFunction(){
        Log.e("TAG","退出 "+mActivatePath+" 系统的激活");
        if (!TextUtils.isEmpty(mQuitFunction)){
            FunctionUnit quitUnit = FunctionList.GetFunctionUnitById(mQuitFunction);
            if (quitUnit != null){
                mAnalysePresenter.putAnalyseQueue(quitUnit);
            }
        }
        ProtocolSo.getInstance(mActivity,mBluetoothService).deleteSoFile();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }
    @Override
    public void loginAgain() {
        mActivateCallback.executeEcuError(mCurrentTask,"平台帐号失效");
    }
    //加载VCI配置文件回调
    @Override
    public void showLoadingVciConfig() {

    }

    @Override
    public void loadVciConfigSuccess(VCICfg vciCfg,FunctionUnit functionUnit, String quitFunction, String activePath) {
        handleVciConfigLoad(vciCfg,functionUnit,quitFunction,activePath);
    }

    /**
     * Unregisters from the analyse presenter before reporting the error, so that later analyse
     * results do not reach this presenter.
     */
    @Override
    public void loadVciConfigFailed() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateCallback.executeEcuError(mCurrentTask,"加载资源失败");
    }

    @Override
    public void startLoadVciConfig() {

    }

    /**
     * Chooses the file path of the unit at mCurrentActiveMethod, then configures the analyse
     * presenter before startAnalyse. The queue is cleared before the new unit is added, so units
     * left from an earlier attempt are not run.
     */
    private void handleVciConfigLoad( VCICfg vciCfg, FunctionUnit functionUnit, String quitFunction, String activePath) {
        mQuitFunction = quitFunction;
        String functionPathName = vciCfg.getFunctionUintList().get(mCurrentActiveMethod).getEcuActivate().getFilePath();
        if (getSystemByteVector()!=null){
            mAnalysePresenter.setSystemByteVector(getSystemByteVector());
        }
        mAnalysePresenter.clearAnalyseQueue();
        mAnalysePresenter.setActionPath(mActionPath);
        mAnalysePresenter.setStartAnalyse(false);
        mAnalysePresenter.setQuitFunction(quitFunction);
        mAnalysePresenter.setActivePath(activePath);
        mAnalysePresenter.setAnalyseView(mAnalyseView);
        mAnalysePresenter.setScanActionEcuCallback(this);
        mAnalysePresenter.putAnalyseQueue(functionUnit);
        mAnalysePresenter.setFunctionPathName(functionPathName);
        Log.e("TAG","startAnalyse()");
        mAnalysePresenter.startAnalyse();
    }

    @Override
    public void checkConnectAndLogin() {

    }
    //激活结果回调
    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        // Unregisters first, so a retry gets a fresh registration in handleVciConfigLoad.
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleActiveResult(uiShowData);
    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    /**
     * A null or empty result quits and fails. On "true" the transport must still be up: in
     * peripheral mode Bluetooth must be connected, otherwise Bluetooth or USB must be available.
     * Any other value tries the next unit; for example, with 3 units a failure at index 2 makes it
     * 3, which is at least 3, so it resets and reports failure.
     */
    private void handleActiveResult(UIShowData uiShowData) {
        List<String> listValue = uiShowData.getVectorValue();
        if(listValue != null && listValue.size() > 0) {
            if(listValue.get(0).equals("true")){
                if(UsbDevice.getInstance(getActivity().getApplicationContext()).isPeripheral()){
                    if(!BluetoothConnect.getInstance().isConnected()){
                        onQuitFunction();
                        mActivateCallback.executeEcuFailure(mCurrentTask);
                        return;
                    }
                }else {
                    if ((!BluetoothConnect.getInstance().isConnected() && !UsbDevice.getInstance(getActivity()).isUsbOpened())){
                        onQuitFunction();
                        mActivateCallback.executeEcuFailure(mCurrentTask);
                        return;
                    }
                }
                reloadActivePath(uiShowData);
                mActivateCallback.executeEcuSuccess(mCurrentTask,uiShowData);
            } else {
                mCurrentActiveMethod++;
                VCICfgXmlParse vciCfgXmlParse = new VCICfgXmlParse();
                // VCICfg.xml is parsed again on each failed attempt only to get the number of
                // units.
                VCICfg vciCfg = vciCfgXmlParse.parse(mActivatePath + "/VCICfg.xml");
                int nSize = vciCfg.getFunctionUintList().size();
                if(mCurrentActiveMethod >= nSize) {
                    mCurrentActiveMethod = 0;
                    mAnalysePresenter.setScanActionEcuCallback(null);
                    mActivateCallback.executeEcuFailure(mCurrentTask);
                    return;
                }
                mLoadVciConfigPresenter.startLoad(mBrandPath,mActivatePath,mCurrentActiveMethod);
            }
        } else {
            onQuitFunction();
            mActivateCallback.executeEcuFailure(mCurrentTask);
        }
    }

    /**
     * Reads a "reload_path" JSON value from the protocol; if it has a path, the active path on
     * uiShowData becomes mActivatePath plus that path before the success callback gets it.
     */
    private void reloadActivePath(UIShowData uiShowData) {
        String reloadPath = Function.analyseReloadPathFromProtocol("reload_path");
        if (reloadPath!=null){
            Gson gson = new Gson();
            ReloadPathBean reloadPathBean = gson.fromJson(reloadPath,ReloadPathBean.class);
            if (reloadPathBean.getReloadPath()!=null){
                uiShowData.setActivePath(mActivatePath + File.separator + reloadPathBean.getReloadPath());
            }
        }
    }

    /**
     * An optional byte vector; it is passed to the analyse presenter only when it is not null.
     */
    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }
    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }
}
