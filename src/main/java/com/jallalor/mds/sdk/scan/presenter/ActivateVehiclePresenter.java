/*
 * Runs a vehicle scan as a chain of numbered tasks posted to ActivateHandler. Each message records
 * mCurrentTask and runs one step through a sub-presenter: a VIN lookup, an OBD or function-path
 * activation, an ECU read or a DTC clear. The result of each step returns through
 * executeEcuSuccess, executeEcuFailure, executeEcuError, notifyActiveResult or notiyQuitResult,
 * and these post the next task. When a step fails, the chain falls back by build flavor to a
 * private OBD retry, a default VIN, or asking the user for a brand or model. The scanOnPause flag
 * halts the chain, and setScanOnResume replays the last task.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.feedback.DiagManager;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all the scan state in its fields. ActivateHandler reads and writes these fields directly
 * through mRef. The sub-presenters report back by calling this object's executeEcu* and notify*
 * methods.
 */
public class ActivateVehiclePresenter extends BaseActivatePresenter implements IActivateVehiclePresenter {

    /**
     * Serialises every step. Results reach it from the sub-presenters and from the worker thread
     * in queryFunctionPathList, and each step runs as one message on the handler's thread.
     */
    private ActivateHandler mActivateHandler = new ActivateHandler(this);
    // 当前任务编号，即 ActivateHandler 处理的消息 what 值
    private int mCurrentTask;
    /**
     * Has two meanings. During a scan it indexes mFunctionPathList, and activateEcu advances it
     * after each try. During DTC clearing it indexes mActivateInfoList instead.
     */
    private int mCurrentFunctionPathIndex = 0;

    private UIShowData mUiShowData;

    private ActivatePathFilterPresenter mPathFilterPresenter;
    private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;

    private ActivateInfo mActivateInfo;
    private List<ActivateInfo> mActivateInfoList;
    private List<ECUInfo> mEcuInfoList;
    private ScanActionEcuPresenter mActionEcuPresenter;
    private ScanResult mScanResult;
    /**
     * Counts only failures reported for path activations. When it reaches the size of the path
     * list, activateEcu falls back to backReadObdInfo instead of finishing.
     */
    private int mActivateFunctionFailureCount = 0;

    /**
     * Set by init. setScanDurationTime measures the scan from this value.
     */
    private long mBeginTime;

    /**
     * The pause request. It is checked at the start of every handler message and every quit
     * result.
     */
    private boolean scanOnPause = false;
    /**
     * Records that mCallback.scanOnPause has already been called. A pause is therefore reported
     * once, however many messages arrive while paused.
     */
    private boolean mScanPaused = false;

    /**
     * Taken from the first path found for the queried VIN. It is used as a fallback path source
     * when OBD reading or VIN lookup fails.
     */
    private String mDefaultVin;

    /**
     * Set once. It comes from the constructor or the first init, and later init calls keep it.
     */
    private String mBaseDiagnosisProgressPath;

    private ActivatePathList mFunctionPathList;
    /**
     * The path most recently started. setFunctionDigest, setModelInfoToResult and the IMS_SECURE
     * reads depend on it.
     */
    private ActivateFunctionPath mFunctionPath;
    /**
     * Set true by readDefaultVinPath so the default VIN is tried at most once. Each VIN lookup
     * resets it to false.
     */
    private boolean scanDefaultVin = false;

    private IActivateVehicleCallback mCallback;
    /**
     * Records which VIN value started the current OBD lookup. handlerQuitFunctionResult uses it to
     * run the private OBD retry only once per scan.
     */
    private String mMarkObdVin = "";
    /**
     * The index of the OBD path that activated while the VIN was the all-zero value. It is -1 when
     * no such path exists. Later lookups with the zero VIN are narrowed to this one path.
     */
    private int mBackReadObdIndex = -1;
    /**
     * Keeps a VIN that was read but matched no path, because the fallbacks overwrite the VIN in
     * mScanResult. activateEcu restores it before the result is reported.
     */
    private String mCacheVinCode;

    private String buildConfigFlavor;
    private DiagManager diagManager;
    private BluetoothService bluetoothService;
    /**
     * Copied onto each ActivateInfo that is read, so every stored result carries the caption of
     * the path that produced it.
     */
    private String mCurrentPathCaption;

    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback,
                                    String buildConfigFlavor, DiagManager diagManager, BluetoothService bluetoothService) {
        super(activity, bluetoothService);
        mBluetoothConnect.setConnectView(this);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.diagManager = diagManager;
        this.bluetoothService = bluetoothService;
    }

    public ActivateVehiclePresenter(Activity activity, IActivateVehicleCallback callback,
                                    String buildConfigFlavor, DiagManager diagManager, BluetoothService bluetoothService, String functionPath) {
        // Same as the first constructor. The difference is that a non-null functionPath becomes
        // the base program path, so init never replaces it with the WorkPath default.
        super(activity, bluetoothService);
        mBluetoothConnect.setConnectView(this);
        mCallback = callback;
        this.buildConfigFlavor = buildConfigFlavor;
        this.diagManager = diagManager;
        this.bluetoothService = bluetoothService;
        if (functionPath != null) {
            mBaseDiagnosisProgressPath = functionPath;
        }
    }

    /**
     * 扫描车辆功能
     */
    @Override
    public void scanVehicleFunctionData() {
        // init replaces mScanResult, so the VIN must be set after this call. The all-zero VIN and
        // mMarkObdVin send the lookup down the OBD-first route in parseActivatePath.
        init();
        mActivateFunctionFailureCount = 0;
        mScanResult.setVinCode("00000000000000000");
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }

    /**
     * 扫描车辆功能
     *
     * @param brandVin vin码
     */
    @Override
    public void scanChooseCarBrandFunctionData(String brandVin) {
        // Same chain as scanVehicleFunctionData, but it starts the QUERY_OBD_VIN lookup with the
        // VIN the user chose instead of the all-zero value.
        init();
        mActivateFunctionFailureCount = 0;
        mScanResult.setVinCode(brandVin);
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }

    /**
     * 输入型号后开始扫描车辆功能
     *
     * @param modelCaptionInfo 型号
     */
    @Override
    public void inputModelNumToStartScanFunction(ModelCaptionInfo modelCaptionInfo) {
        // Does not call init, so it continues the previous scan. It keeps mScanResult, the results
        // already read and the sub-presenters. It only works after a scan has created them;
        // otherwise the "no VIN" error is reported.
        scanOnPause = false;
        mScanPaused = false;
        mBluetoothConnect.setConnectView(this);
        mActivateFunctionFailureCount = 0;
        if (mScanResult != null && mScanResult.getVinCode() != null && mActivateInfoList != null) {
            mFunctionPathList = VinUtils.findActivatePathsByModelNum(modelCaptionInfo);
            if (mFunctionPathList != null && mFunctionPathList.size() > 0) {
                Log.e("TAG", " functionPathList : " + mFunctionPathList.size());
                // The filter presenter answers with executeEcuSuccess(FILTER_ACTIVATE_PATH, list).
                // That stores the filtered list and starts activating from index 0.
                mPathFilterPresenter.filterPath(FILTER_ACTIVATE_PATH, mFunctionPathList, buildConfigFlavor);
            } else {
                setScanOnPause();
                mCallback.scanErrorMessage("没有该车型编码记录");
            }
        } else {
            setScanOnPause();
            mCallback.scanErrorMessage("无车辆VIN码");
        }
    }

    /**
     * 按传入的车型路径列表重新扫描
     *
     * @param activatePathList 列表
     */
    @Override
    public void scanFromActivatePathList(ActivatePathList activatePathList, String vin) {
        if (activatePathList == null || activatePathList.size() <= 0) {
            setScanOnPause();
            mCallback.scanErrorMessage("激活路径列表无效");
        } else {
            // Skips the VIN lookup and the OBD step. It activates the given paths directly,
            // starting with ACTIVATE_FUNCTION_PATH, which resets the index and the failure count.
            init();
            mFunctionPathList = activatePathList;
            mActivateFunctionFailureCount = 0;
            mScanResult.setVinCode(vin);
            mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
        }
    }

    /**
     * 清除所有系统故障码
     *
     * @param activateInfoList 路径详细信息列表
     */
    @Override
    public void clearAllDtc(List<ActivateInfo> activateInfoList) {
        // init replaces mActivateInfoList with an empty list, so the caller's list must be
        // assigned after init, as done here.
        init();
        mActivateInfoList = activateInfoList;
        mCurrentFunctionPathIndex = 0;
        mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
    }

    /**
     * 清除当前系统故障码
     *
     * @param activateInfoList 路径详细信息列表
     * @param index            系统索引
     */
    @Override
    public void clearOneDtc(List<ActivateInfo> activateInfoList, int index) {
        // The index selects the single entry to clear. activateEcuToReadDtc uses it without a
        // bounds check, so it must lie inside activateInfoList.
        init();
        mActivateInfoList = activateInfoList;
        mCurrentFunctionPathIndex = index;
        mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ONE_DTC);
    }

    /**
     * Resets the pause flags and the fallback markers. It also builds fresh sub-presenters, a new
     * ScanResult and an empty result list, so a new scan never adds to the previous one.
     */
    private void init() {
        mDefaultVin = null;
        scanOnPause = false;
        mScanPaused = false;
        mCacheVinCode = null;
        mBackReadObdIndex = -1;
        mBeginTime = System.currentTimeMillis();
        if (mBaseDiagnosisProgressPath == null) {
            mBaseDiagnosisProgressPath = WorkPath.mDiagnosisProgramPath + "DIAGNOSIS" + File.separator + "Function" + File.separator;
        }
        mActionEcuPresenter = new ScanActionEcuPresenter(mActivity, this, diagManager, bluetoothService);
        mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(mActivity, this, bluetoothService, buildConfigFlavor);
        mPathFilterPresenter = new ActivatePathFilterPresenter(mActivity, this, buildConfigFlavor, diagManager, bluetoothService, mBaseDiagnosisProgressPath);
        mScanResult = new ScanResult();
        mActivateInfoList = new ArrayList<>();
        mBluetoothConnect.setConnectView(this);
    }

    /**
     * Advances the chain after a step succeeds. The case chosen depends on which task produced
     * arg2. Most cases store the result, then post the next task or call onQuitFunction; the
     * resulting quit callback continues the flow in handlerQuitFunctionResult.
     */
    private void handleExecuteEcuSuccessResult(int task, Object arg2) {
        final String vinCode;
        switch (task) {
            case ACTIVATE_OBD:
            case ACTIVATE_OBD_AGAIN:
                // activateEcu has already advanced the index past the path it started. With the
                // zero VIN, index minus one therefore names the OBD path that just activated. For
                // example, when index 2 is tried, the index becomes 3 and 2 is stored.
                if(mScanResult.getVinCode().equals("00000000000000000")){
                    mBackReadObdIndex = mCurrentFunctionPathIndex - 1;
                }
                parseUiShowData((UIShowData) arg2);
                showCurrentProgress("OBD激活成功", 0, -1);
                // The 150 ms delay comes before the ECU read. parseUiShowData must already have
                // stored mUiShowData, because the read uses its active path.
                mActivateHandler.sendEmptyMessageDelayed(READ_OBD_ECU_INFO, 150);
                break;

            case READ_OBD_ECU_INFO:
                // In IMS_SECURE the OBD read returns a full ActivateInfo. It is kept as a scan
                // result, and its OBD ECU list is also used to read the VIN.
                if (buildConfigFlavor.equals("IMS_SECURE") && arg2 instanceof ActivateInfo) {
                    ActivateInfo activateInfo = (ActivateInfo) arg2;
                    setFunctionDigest(activateInfo);
                    activateInfo.setCaption(mCurrentPathCaption);
                    if (!buildConfigFlavor.equals("IMS_SCAN") && !buildConfigFlavor.equals("IMS_SECURE")) {
                        activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                        activateInfo.setActivateFunctionPath(mFunctionPath);
                    }
                    mActivateInfoList.add(activateInfo);
                    mScanResult.setActivateInfoList(mActivateInfoList);
                    mEcuInfoList = activateInfo.getObdEcuInfoList();
                } else if (arg2 instanceof ActivateInfo) {
                    showCurrentProgress("正在读取VIN码", 0, -1);
                    ActivateInfo activateObdInfo = (ActivateInfo) arg2;
                    mEcuInfoList = activateObdInfo.getObdEcuInfoList();
                    Log.e("TAG", "读取到ECU信息 ");
                }
                mActivateHandler.sendEmptyMessage(READ_OBD_VIN);
                break;

            case READ_OBD_VIN:
                if (arg2 instanceof String) {
                    vinCode = (String) arg2;
                    showCurrentProgress("读取到VIN码:" + vinCode, 0, -1);
                    mScanResult.setVinCode(vinCode);
                    Log.e("TAG", "读取到VIN码 VIN_CODE = " + vinCode);
                }
                // The VIN is only stored here. The decision to query it or to fall back is made
                // when the quit result arrives for READ_OBD_VIN.
                mActionEcuPresenter.onQuitFunction();
                break;

            case ACTIVATE_FUNCTION_PATH:
            case ACTIVATE_FUNCTION_PATH_AGAIN:
                parseUiShowData((UIShowData) arg2);
                showCurrentProgress("激活成功", 1, -1);
                // With the zero VIN, the list was narrowed to the single OBD path. Emptying it
                // makes the next activateEcu find no path, so the scan ends after this path is
                // read.
                if(mScanResult.getVinCode().equals("00000000000000000")){
                    mFunctionPathList.clear();
                }
                mActivateHandler.sendEmptyMessageDelayed(READ_FUNCTION_INFO, 150);
                break;

            case READ_FUNCTION_INFO:
            case READ_FUNCTION_INFO_AGAIN:
                // The info is stored right after the quit request. The following quit result posts
                // ACTIVATE_FUNCTION_PATH_AGAIN for the next path.
                mActionEcuPresenter.onQuitFunction();
                ActivateInfo activateInfo = (ActivateInfo) arg2;
                setFunctionDigest(activateInfo);
                activateInfo.setCaption(mCurrentPathCaption);
                if (!buildConfigFlavor.equals("IMS_SCAN") && !buildConfigFlavor.equals("IMS_SECURE")) {
                    activateInfo.setFunctionPath(mFunctionPath.getActionPath());
                    activateInfo.setActivateFunctionPath(mFunctionPath);
                }
                mActivateInfoList.add(activateInfo);
                mScanResult.setActivateInfoList(mActivateInfoList);
                break;

            case FILTER_ACTIVATE_PATH:
                mBluetoothConnect.setConnectView(this);
                // Replaces the list with the filtered one before ACTIVATE_FUNCTION_PATH resets the
                // index to 0, so activation walks only the filtered paths.
                setFunctionPathList((ActivatePathList) arg2);
                Log.e("TAG", "FilterFunctionPathList : " + mFunctionPathList.size());
                mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
                break;
            case ACTIVATE_TO_CLEAR_ALL_DTC:
                parseUiShowData((UIShowData) arg2);
                showCurrentProgress("激活成功", 1, -1);
                // A 50 ms pause separates the activation from the clear. The CLEAR_ALL_DTC step
                // then uses mActivateInfo, which activateEcuToClearAllDtc selected.
                mActivateHandler.sendEmptyMessageDelayed(CLEAR_ALL_DTC, 50);
                break;
            case CLEAR_ALL_DTC:
            case CLEAR_ALL_DTC_AGAIN:
                ActivateInfo activateInfoDtc = (ActivateInfo) arg2;
                // Stores the DTCs on the entry that was just processed, then advances the index.
                // The quit result that follows sends 4113 for the next entry, or ends a single clear.
                mActivateInfoList.get(mCurrentFunctionPathIndex).setDtcInfoList(activateInfoDtc.getDtcInfoList());
                mScanResult.setActivateInfoList(mActivateInfoList);
                mCurrentFunctionPathIndex++;
                mActionEcuPresenter.onQuitFunction();
                break;
            case ACTIVATE_TO_CLEAR_ONE_DTC:
                parseUiShowData((UIShowData) arg2);
                showCurrentProgress("激活成功", 1, -1);
                mActivateHandler.sendEmptyMessageDelayed(CLEAR_ONE_DTC, 50);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the path country/brand/actionPath/caption and canonicalises it with
     * File.getCanonicalPath, which resolves a relative path against the working directory. It then
     * collapses doubled slashes, strips one leading slash (or, failing that, a trailing one) and
     * stores the MD5 hex of the bytes. If getCanonicalPath throws, no digest is set.
     */
    private void setFunctionDigest(ActivateInfo activateInfo) {
        String caption = mUiShowData.getFunctionPathName();
        String path = mFunctionPath.getCountry() + "/" + mFunctionPath.getBrand() + "/" + mFunctionPath.getActionPath() + "/" + caption;
        File file = new File(path);
        try {
            String filePath = file.getCanonicalPath().replace("//", "/").replace("///", "/");
            // Example: "/CN/BrandA/Engine/ECM" becomes "CN/BrandA/Engine/ECM" before hashing. Only
            // one end is trimmed, because the trailing check runs only when there is no leading
            // slash.
            if (filePath.startsWith("/")) {
                filePath = filePath.substring(1, filePath.length());
            } else if (filePath.endsWith("/")) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            String md5Hex = MD5Utils.getMd5Hex(filePath.getBytes());
            activateInfo.setDigest(md5Hex);
            Log.e("TAG_file", "文件getCanonicalPath路径 : " + filePath);
            Log.e("TAG_file", "文件路径Md5值 ：" + md5Hex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the quit callback that follows each read or clear. While paused it only reports the
     * pause. Otherwise it continues only when arg1 is 15, choosing the next task from
     * mCurrentTask; any other value stops the chain.
     */
    private void handlerQuitFunctionResult(int arg1) {
        if (scanOnPause) {
            if (!mScanPaused) {
                mCallback.scanOnPause();
                mScanPaused = true;
            }
        } else if (15 == arg1) {
            Log.e("TAG", "成功退出当前系统 ");
            switch (mCurrentTask) {
                case READ_OBD_VIN:
                    if(mScanResult.getVinCode().equals("00000000000000000")){
                        mBackReadObdIndex = mCurrentFunctionPathIndex - 1;
                    }
                    // Only a VIN of exactly 17 characters is looked up again. The 18-character
                    // value set by backReadPrivateObdInfo always fails this test.
                    if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17
                            && mScanResult.getVinCode().length() <= 17) {
                        mActivateHandler.sendEmptyMessageDelayed(QUERY_FUNCTION_VIN, 0);
                    } else {
                        showCurrentProgress("读取到VIN码无效", 1, -1);
                        // mMarkObdVin changes to the 18-one value after the first private retry. A
                        // second invalid read therefore goes to backReadObdInfo instead of
                        // looping.
                        if (!mMarkObdVin.equals("111111111111111111")) {
                            backReadPrivateObdInfo();
                        } else {
                            backReadObdInfo();
                        }
                    }
                    break;
                case READ_FUNCTION_INFO:
                case READ_FUNCTION_INFO_AGAIN:
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_FUNCTION_PATH_AGAIN, 0);
                    break;
                case CLEAR_ALL_DTC:
                case CLEAR_ALL_DTC_AGAIN:
                    mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
                    break;
                case CLEAR_ONE_DTC:
                    setScanOnPause();
                    callbackScanResult();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the fallback when a step reports failure. OBD activations move on to the next OBD
     * path. Once all have failed, they try the default VIN, the private OBD lookup, the back-read
     * of the OBD path, or the brand choice, in that order.
     */
    private void handleExecuteEcuFailureResult(int task) {
        switch (task) {
            case ACTIVATE_OBD:
            case ACTIVATE_OBD_AGAIN:
                // An index past the end means every OBD path has been tried. activateEcu advances
                // the index on each try.
                if (mFunctionPathList == null || mCurrentFunctionPathIndex >= mFunctionPathList.size()) {
                    showCurrentProgress("无法识别车辆信息", 1, -1);
                    if (mDefaultVin != null) {
                        readDefaultVinPath();
                    } else {
                        if (!mScanResult.getVinCode().equals("111111111111111111")) {
                            if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17
                                    && mScanResult.getVinCode().length() <= 17) {
                                backReadPrivateObdInfo();
                            } else {
                                showCurrentProgress("读取到VIN码无效", 1, -1);
                                // Posting ACTIVATE_OBD_AGAIN with the index past the end makes
                                // activateEcu take one of its finishing or fallback branches, not
                                // a new activation.
                                mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
                            }
                        } else if (mScanResult.getVinCode().equals("111111111111111111")
                                && mBackReadObdIndex != -1) {
                            backReadObdInfo();
                        } else {
                            chooseCarBrand();
                        }
                    }
                } else {
                    Log.e("TAG", "激活失败,正在重新激活");
                    showCurrentProgress("该车辆未配置此系统,正在尝试下一个协议...", 1, -1);
                    // Waits one second before trying the next OBD path. activateEcu has already
                    // advanced the index.
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_OBD_AGAIN, 1000);
                }
                break;

            case READ_OBD_ECU_INFO:
            case READ_OBD_VIN:
                if (!mScanResult.getVinCode().equals("111111111111111111")) {
                    if (mScanResult.getVinCode() != null && mScanResult.getVinCode().length() >= 17
                            && mScanResult.getVinCode().length() <= 17) {
                        backReadPrivateObdInfo();
                    } else {
                        showCurrentProgress("读取到VIN码无效", 1, -1);
                        mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
                    }
                } else if (mScanResult.getVinCode().equals("111111111111111111")
                        && mBackReadObdIndex != -1) {
                    backReadObdInfo();
                } else {
                    chooseCarBrand();
                }
                break;

            case FILTER_ACTIVATE_PATH:
                backReadObdInfo();
                break;

            case ACTIVATE_TO_CLEAR_ALL_DTC:
                // A failed activation skips this entry. The entry keeps its stored DTCs, and
                // clearing goes on with the next one.
                mCurrentFunctionPathIndex++;
                mActivateHandler.sendEmptyMessage(ACTIVATE_TO_CLEAR_ALL_DTC);
                break;

            case ACTIVATE_FUNCTION_PATH:
            case ACTIVATE_FUNCTION_PATH_AGAIN:
                // Counted before the connection check, so activateEcu can tell when every path in
                // the list has failed.
                mActivateFunctionFailureCount++;
                if (mBluetoothConnected) {
                    showCurrentProgress("该车辆未配置此系统,扫描下一个系统...", 1, -1);
                    Log.e("TAG", "激活失败");
                    // Tries the next path after one second. A disconnect instead stops the chain
                    // and only records the scan duration.
                    mActivateHandler.sendEmptyMessageDelayed(ACTIVATE_FUNCTION_PATH_AGAIN, 1000);
                } else {
                    dialogBluetoothDisConnectCallBack();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存激活返回的界面数据并解析协议
     *
     * @param uiShowData 执行动作返回的结果
     */
    private void parseUiShowData(UIShowData uiShowData) {
        // Keeps the activation result, because the following read steps and setFunctionDigest need
        // its active path and its path name. It also refreshes the shared static
        // ProtocolDataMap.mapGetProtocol.
        mUiShowData = uiShowData;
        ProtocolDataMap.mapGetProtocol = Function.analyseReturnStringForProtocol("active_ecu");
        Log.e("TAG", mUiShowData.getFunctionPathName() + " 激活成功 ");
    }

    /**
     * Walks mActivateInfoList from the current index and activates each entry that has stored
     * DTCs. CLEAR_ALL_DTC results advance the index. When the index passes the end, the result is
     * reported, and marker VINs become "0".
     */
    private void activateEcuToClearAllDtc() {
        if (mActivateInfoList == null || mCurrentFunctionPathIndex >= mActivateInfoList.size()) {
            mCallback.scanProgress("扫描完成", mScanResult, 0, -1);
            Log.e("TAG", "扫描完成");
            setScanOnPause();
            if (mScanResult.getActivateInfoList() == null || mScanResult.getActivateInfoList().size() == 0) {
                chooseCarBrand();
            } else {
                if (mScanResult.getVinCode() != null && (mScanResult.getVinCode().equals("00000000000000000") || mScanResult.getVinCode().equals("111111111111111111"))) {
                    mScanResult.setVinCode("0");
                }
                callbackScanResult();
            }
            return;
        }
        mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
        // Entries with no DTCs are skipped without activation. For example, with entries [no DTCs,
        // 2 DTCs] at index 0, the method recurses once and activates entry 1.
        if(mActivateInfo.getDtcInfoList()==null || mActivateInfo.getDtcInfoList().size()==0){
            mCurrentFunctionPathIndex++;
            activateEcuToClearAllDtc();
            return;
        }
        mFunctionPath = mActivateInfo.getActivateFunctionPath();
        mCurrentPathCaption = mFunctionPath.getCaption();
        // Progress count -2 is used only while a path activation is the current task. The handler
        // turns -2 into index-of-size progress, and -1 passes the values through unchanged.
        if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
        } else {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
        }
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
    }

    /**
     * Activates the single entry chosen by clearOneDtc. There is no bounds check and no empty-DTC
     * check. ACTIVATE_TO_CLEAR_ONE_DTC success then posts CLEAR_ONE_DTC.
     */
    private void activateEcuToReadDtc() {
        mActivateInfo = mActivateInfoList.get(mCurrentFunctionPathIndex);
        mFunctionPath = mActivateInfo.getActivateFunctionPath();
        if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
        } else {
            showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
        }
        mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
    }

    /**
     * Starts the path at the current index, or decides how the scan ends once the list is
     * exhausted. It always advances the index, so every later callback sees index minus one as the
     * path it started.
     */
    private void activateEcu() {
        // mFunctionPathList is used for both the OBD paths and the function paths. The current
        // task decides which flow the activation result feeds.
        if (mFunctionPathList != null && mCurrentFunctionPathIndex < mFunctionPathList.size()) {
            ModelCaptionInfo modelCaptionInfo = mFunctionPathList.getModelNum();
            if (modelCaptionInfo != null) {
                mScanResult.setVehicleName(modelCaptionInfo.getModelName());
                mScanResult.setVehicleNum(modelCaptionInfo.getModelNum());
            }
            mFunctionPath = mFunctionPathList.get(mCurrentFunctionPathIndex);
            Log.e("TAG", "正在激活 : " + mFunctionPath.getCaption() + " , 第 " + (mCurrentFunctionPathIndex + 1) + " 次激活");
            mCurrentPathCaption = mFunctionPath.getCaption();
            if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -2);
            } else {
                showCurrentProgress("正在激活 : " + mFunctionPath.getCaption(), 0, -1);
            }
            mActionEcuPresenter.activateEcu(mCurrentTask, mBaseDiagnosisProgressPath, mFunctionPath, this);
        } else if (mFunctionPathList != null && mActivateFunctionFailureCount == mFunctionPathList.size()
                && (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN)
                && !mScanResult.getVinCode().equals("00000000000000000")) {
            mCacheVinCode = mScanResult.getVinCode();
            // 所有路径都激活失败，改为读取OBD信息
            backReadObdInfo();
        } else if (mScanResult != null && (mScanResult.getActivateInfoList() == null || mScanResult.getActivateInfoList().size() == 0)
                && mDefaultVin != null && !scanDefaultVin) {
            // 没有激活结果且配置了默认VIN，转到默认VIN的路径
            readDefaultVinPath();
        } else if (mScanResult != null && mScanResult.getVinCode() != null || mDefaultVin != null) {
            if (mCacheVinCode != null && mCacheVinCode.length() != 0) {
                mScanResult.setVinCode(mCacheVinCode);
            }
            mCallback.scanProgress("扫描完成", mScanResult, 0, -1);
            Log.e("TAG", "扫描完成");
            if (mScanResult.getActivateInfoList() == null || mScanResult.getActivateInfoList().size() == 0) {
                chooseCarBrand();
            } else {
                setScanOnPause();
                if (mScanResult.getVinCode().equals("00000000000000000")
                        || mScanResult.getVinCode().equals("111111111111111111")) {
                    mScanResult.setVinCode("0");
                }
                callbackScanResult();
            }
        } else {
            if (buildConfigFlavor.equals("IMS_SCAN")
                    || buildConfigFlavor.equals("IMS_SECURE")) {
                backReadObdInfo();
            } else {
                chooseCarBrand();
            }
        }
        // Runs after every branch, including the finishing ones. A later resume or retry therefore
        // never repeats the index just used.
        mCurrentFunctionPathIndex++;
    }

    /**
     * 根据VIN码查询对应的激活路径
     */
    private void queryFunctionPathList() {
        // The database lookup runs on mThreadPool, off the handler thread. parseActivatePath, and
        // the chooseCarModel callback, therefore run on that worker thread.
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                scanDefaultVin = false;
                Log.e("TAG", " findActivatePaths before ");
                ActivatePathList functionPathList = null;
                if(buildConfigFlavor.equals("IMS_SECURE")){
                    functionPathList = VinUtils.findActivatePathsBySecure(mScanResult.getVinCode());
                }else {
                    functionPathList = VinUtils.findActivatePaths(mScanResult.getVinCode());
                }
                Log.e("TAG", " functionPathList : " + functionPathList.size());
                List<ModelCaptionInfo> modelNumMenuList = functionPathList.getModelNumMenuList();
                Log.e("TAG", "modelNumMenuList:" + modelNumMenuList.toString());
                // For these flavors, a VIN that matches more than one model pauses the scan. The
                // user then picks a model, and inputModelNumToStartScanFunction continues with it.
                if ((buildConfigFlavor.equals("IMS_HJG") || buildConfigFlavor.equals("IMS_HJG_S")
                        || buildConfigFlavor.equals("IMS_HJG_PHONE")) && modelNumMenuList.size() > 1) {

                    setScanOnPause();
                    if (buildConfigFlavor.equals("IMS_HJG_S")) {
                        for (ModelCaptionInfo modelCaptionInfo : modelNumMenuList) {
                            modelCaptionInfo.setVin(mScanResult.getVinCode());
                        }
                    }

                    mCallback.chooseCarModel(mScanResult.getVinCode(), modelNumMenuList);

                } else {
                    parseActivatePath(functionPathList);
                }
            }
        });
    }

    /**
     * Reads mCurrentTask to decide which lookup this was. QUERY_OBD_VIN leads to OBD activation.
     * QUERY_FUNCTION_VIN leads to path filtering or an OBD-based fallback.
     */
    private void parseActivatePath(ActivatePathList functionPathList) {
        setFunctionPathList(functionPathList);
        switch (mCurrentTask) {
            case QUERY_OBD_VIN:
                // Only the first path's default VIN is kept. Later steps use it as a fallback when
                // the VIN cannot be used.
                if (functionPathList.size() > 0 && functionPathList.get(0).getDefaultVin() != null) {
                    mDefaultVin = functionPathList.get(0).getDefaultVin();
                }
                if (functionPathList.size() > 0) {
                    showCurrentProgress("开始读取OBD信息", 1, -1);
                    mActivateHandler.sendEmptyMessage(ACTIVATE_OBD);
                } else if (mDefaultVin != null) {
                    readDefaultVinPath();
                } else {
                    showCurrentProgress("无法识别车辆信息", 1, -1);
                    chooseCarBrand();
                }
                break;
            case QUERY_FUNCTION_VIN:
                if (functionPathList.size() > 0) {
                    // Example: OBD path 2 activated while the VIN was zero. If the zero-VIN lookup
                    // returns at least 3 paths, the list is reduced to path 2 alone before
                    // filtering.
                    if(mScanResult.getVinCode().equals("00000000000000000") && mBackReadObdIndex >= 0 && mBackReadObdIndex < functionPathList.size()){
                        ActivateFunctionPath activateFunctionPath = functionPathList.get(mBackReadObdIndex);
                        functionPathList.clear();
                        functionPathList.add(activateFunctionPath);
                    }
                    mPathFilterPresenter.filterPath(FILTER_ACTIVATE_PATH, functionPathList, buildConfigFlavor);
                    showCurrentProgress("成功查询车辆VIN码,开始匹配车型", 1, -1);
                } else if (mScanResult.getVinCode().equals("00000000000000000")
                        || mScanResult.getVinCode().length() <= 0) {
                    if (mDefaultVin != null) {
                        readDefaultVinPath();
                    } else {
                        showCurrentProgress("读取VIN码失败,通过OBD读取车辆信息", 0, -1);
                        if (mMarkObdVin.equals("111111111111111111")) {
                            // The all-zero query found no path, so there is none to narrow to again.
                            mBackReadObdIndex = -1;
                            backReadObdInfo();
                        } else {
                            backReadPrivateObdInfo();
                        }
                    }
                } else {
                    if (mDefaultVin != null) {
                        readDefaultVinPath();
                    } else {
                        showCurrentProgress("VIN码查询失败,通过OBD读取车辆信息", 0, -1);
                        mCacheVinCode = mScanResult.getVinCode();
                        backReadObdInfo();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 读取默认VIN路径
     */
    private void readDefaultVinPath() {
        // IMS_HJG_S never uses the default VIN. For other flavors the VIN in mScanResult is left
        // unchanged, and only the path list is replaced by the default VIN's paths.
        if (buildConfigFlavor.equals("IMS_HJG_S")) {
            chooseCarBrand();
        } else {
            scanDefaultVin = true;
            ActivatePathList defaultPathListFromDb = VinUtils.findActivatePaths(mDefaultVin);
            Log.e("TAG", " defaultPathListFromDb : " + defaultPathListFromDb.size());
            setFunctionPathList(defaultPathListFromDb);
            mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH);
        }
    }

    /**
     * The fallback used when OBD data cannot identify the vehicle, chosen by build flavor.
     * IMS_SECURE reports any results already read. The HJG flavors try the default VIN once. Other
     * flavors re-query with the zero VIN, narrowed to the OBD path that activated.
     */
    private void backReadObdInfo() {
        switch (buildConfigFlavor) {
            case "IMS_SECURE":
                if (mScanResult.getActivateInfoList() != null && mScanResult.getActivateInfoList().size() > 0) {
                    callbackScanResult();
                } else {
                    chooseCarBrand();
                }
                break;
            case "IMS_HJG_S":
            case "IMS_BAOYA":
                chooseCarBrand();
                break;
            case "IMS_HJG_PHONE":
            case "IMS_HJG":
                showCurrentProgress("VIN无法匹配车辆系统信息，请手动选择车型系统", 1, -1);
                if (mDefaultVin != null && !scanDefaultVin) {
                    readDefaultVinPath();
                } else {
                    chooseCarBrand();
                }
                break;
            default:
                if (mBackReadObdIndex < 0) {
                    chooseCarBrand();
                } else {
                    mScanResult.setVinCode("00000000000000000");
                    mActivateHandler.sendEmptyMessage(QUERY_FUNCTION_VIN);
                }
                break;
        }
    }

    /**
     * Restarts the lookup from QUERY_OBD_VIN with the 18-one value, and also stores that value in
     * mMarkObdVin so the retry is recognised and not repeated.
     */
    private void backReadPrivateObdInfo() {
        mScanResult.setVinCode("111111111111111111");
        mMarkObdVin = mScanResult.getVinCode();
        mActivateHandler.sendEmptyMessage(QUERY_OBD_VIN);
    }

    /**
     * 通过handler发送更新进度条界面的消息
     *
     * @param currentTask   当前任务
     * @param progress      进度百分比
     * @param progressCount 应显示在第几个系统
     */
    private void showCurrentProgress(String currentTask, int progress, int progressCount) {
        // Progress goes through the handler, not straight to the callback. It is therefore
        // delivered on the handler thread in order with the steps, and it is dropped while the
        // scan is paused.
        Message msg = mActivateHandler.obtainMessage();
        msg.what = SHOW_CURRENT_PROGRESS;
        msg.obj = currentTask;
        msg.arg1 = progress;
        msg.arg2 = progressCount;
        mActivateHandler.sendMessage(msg);
    }

    /**
     * 执行相应动作
     *
     * @param currentTask   当前任务
     * @param progressTask  当前任务描述
     * @param progress      进度百分比
     * @param progressCount 应显示在第几个系统
     */
    @Override
    public void executeEcuProgress(int currentTask, String progressTask, int progress, int progressCount) {
        showCurrentProgress(progressTask, progress, progressCount);
    }

    @Override
    public void executeEcuSuccess(int currentTask, Object resultObj) {
        // Each result first detaches the scan callback from mAnalysePresenter before handling, in
        // the same way as the other callbacks below.
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuSuccessResult(currentTask, resultObj);
    }

    @Override
    public void executeEcuFailure(int currentTask) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        handleExecuteEcuFailureResult(currentTask);
    }

    @Override
    public void executeEcuError(int currentTask, String errorMsg) {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "currentTask : " + currentTask + ", errorMsg : " + errorMsg);
        if (mCurrentTask == READ_OBD_VIN && mDefaultVin != null) {
            readDefaultVinPath();
        } else {
            if (mCurrentTask == READ_OBD_VIN || mCurrentTask == READ_OBD_ECU_INFO) {
                handleExecuteEcuFailureResult(currentTask);
            } else if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
                mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
            } else if (mCurrentTask == READ_FUNCTION_INFO || mCurrentTask == READ_FUNCTION_INFO_AGAIN) {
                mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
            } else {
                setScanOnPause();
                handleExecuteEcuFailureResult(currentTask);
            }
        }
    }

    @Override
    public void executeBluetoothDisConnected() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "executeBluetoothDisConnected");
        dialogBluetoothDisConnectCallBack();
    }

    @Override
    public void chooseCarBrand() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        mActivateHandler.sendEmptyMessage(CHOOSE_CAR_BRAND);
    }

    @Override
    public void connectFailed() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "蓝牙连接失败");
        mBluetoothConnect.setBluetoothConnectStatus(false);
        // Besides marking the connection down, this turns the device's Bluetooth adapter off
        // through the platform BluetoothAdapter.
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    /**
     * 显示蓝牙断开提示框
     */
    @Override
    public void showDisconnectDialog() {
        mAnalysePresenter.setScanActionEcuCallback(null);
        Log.e("TAG", "蓝牙连接断开");
        // Pauses first, so no queued step runs after the disconnect. The partial result is then
        // completed with duration and model details and handed to the callback.
        setScanOnPause();
        setScanDurationTime();
        setModelInfoToResult();
        mCallback.bluetoothDisconnectCallback("VCI接头已断开，正在结束诊断程序...", mScanResult, true);
        mBluetoothConnected = false;
        BluetoothConnect.getInstance().setBluetoothConnectStatus(false);
    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
        // During OBD reading, any activation notice moves on to the next OBD path. Otherwise only
        // type 14 is handled: a first vector value of "true" retries the interrupted read or clear
        // after 150 ms, and anything else moves to the next path.
        if (mCurrentTask == READ_OBD_ECU_INFO || mCurrentTask == ACTIVATE_OBD_AGAIN) {
            mActivateHandler.sendEmptyMessage(ACTIVATE_OBD_AGAIN);
        } else {
            if (uiShowData.getType() == 14) {
                List<String> vectorList = uiShowData.getVectorValue();
                if (vectorList != null && vectorList.size() > 0) {
                    if (vectorList.get(0).equals("true")) {
                        Log.e("TAG", "系统超时重新激活成功");
                        if (CLEAR_ALL_DTC == mCurrentTask) {
                            mActivateHandler.sendEmptyMessageDelayed(CLEAR_ALL_DTC_AGAIN, 150);
                        } else {
                            mActivateHandler.sendEmptyMessageDelayed(READ_FUNCTION_INFO_AGAIN, 150);
                        }
                    } else {
                        Log.e("TAG", "系统超时重新激活失败");
                        mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
                    }
                } else {
                    Log.e("TAG", "系统超时重新激活失败");
                    mActivateHandler.sendEmptyMessage(ACTIVATE_FUNCTION_PATH_AGAIN);
                }
            }
        }
    }

    @Override
    public void notiyQuitResult(int arg1) {
        handlerQuitFunctionResult(arg1);
    }

    private static class ActivateHandler extends BaseHandler<ActivateVehiclePresenter> {

        /**
         * Read once when the handler is constructed, after super(presenter) has run. Every message
         * then works on that same presenter.
         */
        ActivateVehiclePresenter mRef = ref.get();

        ActivateHandler(ActivateVehiclePresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int task = msg.what;
            // The cast works because only SHOW_CURRENT_PROGRESS and CLEAR_ALL_DTC_AGAIN messages
            // carry an object. Empty messages give null.
            String result = (String) msg.obj;
            // 进度消息不改变当前任务
            if (task != SHOW_CURRENT_PROGRESS) {
                mRef.setCurrentTask(task);
            }
            // The task is recorded even while paused and the step is not run. setScanOnResume can
            // therefore replay the latest task that arrived.
            if (mRef.scanOnPause) {
                if (!mRef.mScanPaused) {
                    mRef.mCallback.scanOnPause();
                    mRef.mScanPaused = true;
                }
            } else {
                switch (task) {
                    case CLEAR_ALL_DTC_AGAIN:
                        mRef.mReadFunctionInfoPresenter.clearDtcAgain(result);
                        break;

                    case SHOW_CURRENT_PROGRESS:
                        String currentTask = (String) msg.obj;
                        int progress = msg.arg1;
                        int progressCount = msg.arg2;
                        // A progress count of 0 is never shown. For example, activateEcu posts -2
                        // for index 0 and then advances the index to 1, so with 5 paths this
                        // reports 1 of 5.
                        if (currentTask != null && progressCount != 0) {
                            if (!mRef.buildConfigFlavor.equals("IMS_SCAN")
                                    && !mRef.buildConfigFlavor.equals("IMS_SECURE")
                                    && mRef.mFunctionPathList != null && progressCount != -1) {
                                mRef.mCallback.scanProgress(currentTask, mRef.mScanResult, mRef.mCurrentFunctionPathIndex, mRef.mFunctionPathList.size());
                            } else {
                                mRef.mCallback.scanProgress(currentTask, mRef.mScanResult, progress, progressCount);
                            }
                        }
                        break;

                    case QUERY_OBD_VIN:
                        mRef.queryFunctionPathList();
                        break;

                    case ACTIVATE_OBD:
                        // OBD activation always starts from the first path. Unlike
                        // ACTIVATE_FUNCTION_PATH, it leaves the failure count alone.
                        mRef.mCurrentFunctionPathIndex = 0;
                        mRef.activateEcu();
                        break;

                    case ACTIVATE_FUNCTION_PATH:
                        mRef.mCurrentFunctionPathIndex = 0;
                        mRef.mActivateFunctionFailureCount = 0;
                        mRef.activateEcu();
                        break;

                    case ACTIVATE_OBD_AGAIN:
                        mRef.activateEcu();
                        break;

                    case ACTIVATE_FUNCTION_PATH_AGAIN:
                        mRef.activateEcu();
                        break;

                    case QUERY_FUNCTION_VIN:
                        mRef.queryFunctionPathList();
                        break;

                    case READ_OBD_ECU_INFO:
                        if (mRef.buildConfigFlavor.equals("IMS_SECURE")) {
                            // Both reads use the active path stored by parseUiShowData when the
                            // activation succeeded. IMS_SECURE reads the full function info with
                            // the current path's secure ID list.
                            mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mFunctionPath.getSecureIdList());
                        } else {
                            mRef.mReadFunctionInfoPresenter.readObdEcuInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                        }
                        break;

                    case READ_OBD_VIN:
                        mRef.mReadFunctionInfoPresenter.parseVinCode(mRef.getCurrentTask(), mRef.mEcuInfoList);
                        break;

                    case READ_FUNCTION_INFO:
                        mRef.showCurrentProgress("读取信息...", 1, -1);
                        if (mRef.buildConfigFlavor.equals("IMS_SECURE")) {
                            mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath(), mRef.mFunctionPath.getSecureIdList());
                        } else {
                            mRef.mReadFunctionInfoPresenter.readAllFunctionInfo(mRef.getCurrentTask(), mRef.mUiShowData.getActivePath());
                        }
                        break;

                    case READ_FUNCTION_INFO_AGAIN:
                        mRef.mReadFunctionInfoPresenter.readAllFunctionInfoAgain();
                        break;

                    case CHOOSE_CAR_BRAND:
                        // Pauses before handing over, so no further queued step runs while the
                        // user chooses a brand.
                        mRef.setScanOnPause();
                        String brandVin = mRef.mScanResult.getVinCode();
                        // Marker VINs are handed on as "0", as in the final result.
                        if ("00000000000000000".equals(brandVin) || "111111111111111111".equals(brandVin)) {
                            brandVin = "0";
                        }
                        mRef.mCallback.chooseCarBrand(brandVin);
                        break;

                    case ACTIVATE_TO_CLEAR_ALL_DTC:
                        mRef.activateEcuToClearAllDtc();
                        break;

                    case CLEAR_ALL_DTC:
                        // mActivateInfo was selected by activateEcuToClearAllDtc. The clear result
                        // returns as CLEAR_ALL_DTC success, which stores the codes and advances
                        // the index.
                        mRef.mReadFunctionInfoPresenter.clearDtc(mRef.getCurrentTask(),mRef.mUiShowData.getActivePath(),mRef.mActivateInfo);
                        break;

                    case CLEAR_ONE_DTC:
                        // Cleared as one step of the clear-all pass, so the codes are replaced in
                        // place and stored on the entry. The quit result then ends the flow.
                        mRef.mReadFunctionInfoPresenter.clearDtc(CLEAR_ALL_DTC,mRef.mUiShowData.getActivePath(),mRef.mActivateInfo);
                        break;

                    case ACTIVATE_TO_CLEAR_ONE_DTC:
                        mRef.activateEcuToReadDtc();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void setFunctionPathList(ActivatePathList functionPathList) {
        mFunctionPathList = functionPathList;
    }

    int getCurrentTask() {
        return mCurrentTask;
    }

    void setCurrentTask(int currentTask) {
        this.mCurrentTask = currentTask;
    }

    @Override
    protected void dialogBluetoothDisConnectCallBack() {
        setScanDurationTime();
    }

    @Override
    protected void dialogClickGoOn(UIShowData uiShowData, int nTag) {
        // Chooses how to continue after the user confirms a dialog, based on the recorded task.
        // OBD retries show the scan dialog. OBD reads restart or reread. DTC steps retry the clear
        // with the dialog's action path.
        if (mCurrentTask == ACTIVATE_OBD_AGAIN) {
            mCallback.showScanDialog(uiShowData, nTag);
        } else if (mCurrentTask == READ_OBD_ECU_INFO) {
            if (buildConfigFlavor.equals("IMS_SECURE")) {
                mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
            } else {
                backReadPrivateObdInfo();
            }
        } else if (mCurrentTask == ACTIVATE_FUNCTION_PATH || mCurrentTask == ACTIVATE_FUNCTION_PATH_AGAIN) {
            // 激活路径阶段不做处理
        } else if(mCurrentTask==ACTIVATE_TO_CLEAR_ALL_DTC || mCurrentTask==CLEAR_ALL_DTC
                || mCurrentTask==ACTIVATE_TO_CLEAR_ONE_DTC || mCurrentTask==CLEAR_ALL_DTC_AGAIN){
            Message message= new Message();
            message.what=CLEAR_ALL_DTC_AGAIN;
            message.obj=uiShowData.getActionPath();
            mActivateHandler.sendMessage(message);
        }else {
            mActivateHandler.sendEmptyMessage(READ_FUNCTION_INFO_AGAIN);
        }
    }

    public boolean isScanOnPause() {
        return scanOnPause;
    }

    public void setScanOnPause() {
        this.scanOnPause = true;
    }

    /**
     * Does nothing unless paused. Example: a scan paused while QUERY_FUNCTION_VIN was recorded
     * runs the VIN lookup again on resume.
     */
    public void setScanOnResume() {
        if (isScanOnPause()) {
            this.scanOnPause = false;
            mScanPaused = false;
            mActivateHandler.sendEmptyMessage(mCurrentTask);
        }
    }

    public void stopAnalyse() {
        if (mAnalysePresenter != null) {
            mAnalysePresenter.stopAnalyse();
        }
    }

    /**
     * Model details and duration are added after clearData and before the final callback, so
     * scanFinish receives them.
     */
    private void callbackScanResult() {
        clearData();
        setModelInfoToResult();
        setScanDurationTime();
        mCallback.scanFinish(mScanResult);
    }

    private void setModelInfoToResult() {
        if (mFunctionPath != null) {
            // Uses the model of the path started last. Its scan-result model number replaces the
            // number activateEcu set from the path list.
            ModelCaptionInfo modelCaptionInfo = VinUtils.findModelCaption(mFunctionPath.getModelNum(), mFunctionPath.getCountry(), mFunctionPath.getBrand());
            if (modelCaptionInfo != null) {
                mScanResult.setVehicleNum(modelCaptionInfo.getScanResultModelNum());
                mScanResult.setVehicleName(modelCaptionInfo.getModelName());
            }
        }
    }

    private void setScanDurationTime() {
        mScanResult.setStartTime(mBeginTime);
        // Example: a scan that began at 1,000 ms and ends at 4,500 ms stores a duration of 3,500
        // ms.
        long duration = System.currentTimeMillis() - mBeginTime;
        mScanResult.setDuration(duration);
        Log.e("TAG", "本次扫描耗时：" + duration);
    }
}
