/*
 * Runs diagnostic function units one at a time and collects their results into an ActivateInfo
 * that is returned in a single callback. Each public entry method resets its flags and parses the
 * scan XML and protocol configuration. It then registers itself as the scan callback and queues
 * one FunctionUnit on the inherited analyse presenter. Results come back through showUIMsg, which
 * passes them to the DTC, data-stream or ECU-info parser or moves straight to the next unit. The
 * parsers report through the parse*Success methods, which store data and advance.
 * mCurrentFunctionIndex, the flags and mCurrentTask are shared by every flow, so each entry call
 * takes over the state of any flow still running; when the list is used up, callBackDataInfo
 * reports to IExecuteEcuCallback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DataInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ReadDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.ScanMainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadFunctionInfoPresenter extends BaseFunctionPresenter implements IScanActionEcuCallback, IParseFunctionDataCallback {
    private ClearDtcFunctionBean mClearDtcFunctionBean;
    private ReadDtcFunctionBean mReadDtcFunctionBean;
    private MainScanMenu mMainScanMenu;
    private IExecuteEcuCallback mEcuCallback;
    /**
     * Position of the next entry to run in whichever list the current flow walks: main scan menus,
     * read-DTC beans or clear-DTC beans. It is incremented right after a unit is queued and reset
     * to 0 by readAllFunctionInfo, readAllDtcInfo and clearDtc, but not by readEcuInfo.
     */
    private int mCurrentFunctionIndex = 0;//当先执行的功能块序号
    /**
     * Checked in parseEcuInfoSuccess: true ends the flow after the ECU info arrives, false
     * continues with the next main menu.
     */
    private boolean mOnlyReadEcuInfo = false;//仅读基本版本信息
    /**
     * When mReadDtcInfoAgain is false, this makes parseDtcInfoSuccess report after a single DTC
     * result.
     */
    private boolean mOnlyReadDtcInfo = false;//仅读故障码
    /**
     * True sends each DTC result on to the next read-DTC bean instead of the main-menu walk.
     */
    private boolean mReadDtcInfoAgain = false;//重新读取故障码信息
    private ParseEcuInfoPresenter mParseEcuInfoPresenter;
    private ParseDtcPresenter mParseDtcPresenter;
    private ActivateInfo mActivateInfo;
    private List<DtcInfo> mDtcInfoList;//所有故障码信息
    /**
     * Compared in callBackDataInfo with the activate info's action path; a match empties the DTC
     * list before it is reported.
     */
    private String mActionPath = null;//所属清码动作xml文件
    private ParseDataStreamInfo mParseDataStreamInfo;//数据流界面
    /**
     * Task code passed unchanged to every progress, success and error callback; CLEAR_ALL_DTC also
     * changes how DTC results are matched and stored.
     */
    private int mCurrentTask;
    /**
     * Compared against IMS_HJG, IMS_HJG_PHONE and IMS_HJG_S to filter the main menus, and handed
     * to the XML parser.
     */
    private String buildConfigFlavor;

    public ReadFunctionInfoPresenter(Activity activity, IExecuteEcuCallback ecuCallback, BluetoothService bluetoothService, String buildConfigFlavor) {
        super(bluetoothService);
        mEcuCallback = ecuCallback;
        mParseEcuInfoPresenter = new ParseEcuInfoPresenter(this, bluetoothService);
        mParseDtcPresenter = new ParseDtcPresenter(this, bluetoothService);
        mParseDataStreamInfo = new ParseDataStreamInfo(activity, this, bluetoothService);
        this.buildConfigFlavor = buildConfigFlavor;
    }


    /**
     * Creates only the DTC parser; the ECU-info and data-stream parsers and the flavor string stay
     * null.
     */
    public ReadFunctionInfoPresenter(IExecuteEcuCallback ecuCallback, BluetoothService bluetoothService) {
        super(bluetoothService);
        mEcuCallback = ecuCallback;

        mParseDtcPresenter = new ParseDtcPresenter(this, bluetoothService);
    }

    /**
     * A null menu id makes readEcuInfo fall back to FunctionList.getScanMenuId().
     */
    public void readObdEcuInfo(int currentTask, String functionPath) {
        readEcuInfo(currentTask, functionPath, null);
    }

    /**
     * Marks the flow as DTC-only before readEcuInfo runs; readEcuInfo does not clear
     * mOnlyReadDtcInfo, so a DTC result from the single queued unit ends the flow at once.
     */
    public void readDtcInfo(int currentTask, String functionPath) {
        mOnlyReadDtcInfo = true;
        mDtcInfoList = new ArrayList<>();
        readEcuInfo(currentTask, functionPath, null);
    }

    /**
     * Queues at most one unit: the function of the first main menu whose id equals scanMenuId,
     * with a null or empty id replaced by FunctionList's default. An empty menu list, an
     * unresolved id, an unknown function or no matching menu each ends in executeEcuError without
     * queuing anything.
     */
    public void readEcuInfo(int currentTask, String functionPath, String scanMenuId) {
        mCurrentTask = currentTask;
        mOnlyReadEcuInfo = true;
        mReadDtcInfoAgain = false;
        mActionPath = null;
        mActivateInfo = new ActivateInfo();
        //解析ECU版本信息的xml文件
        mAnalysePresenter.setScanActionEcuCallback(this);
        // The ECU-info XML is parsed before the id fallback, so it receives the caller's id as
        // given, which may be null.
        parseEcuMainInfo(functionPath, scanMenuId);
        initProtocolConfig();

        List<MainScanMenu> mainScanMenuList;
        if (scanMenuId == null || scanMenuId.equals("")) {
            scanMenuId = FunctionList.getScanMenuId();
        }
        mainScanMenuList = FunctionList.getMainScanMenuList();
        if (mainScanMenuList == null || mainScanMenuList.size() == 0 || scanMenuId == null || scanMenuId.equals("")) {
            mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
            return;
        }
        for (MainScanMenu mainScanMenu : mainScanMenuList) {
            String id = mainScanMenu.getId();
            if (id.equals(scanMenuId)) {
                FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mainScanMenu.getFunction());
                if (functionUnit != null) {
                    mAnalysePresenter.putAnalyseQueue(functionUnit);
                } else {
                    mEcuCallback.executeEcuError(mCurrentTask, "版本信息配置错误");
                }
                // Returns after the first match, so later menus with the same id are ignored.
                return;
            }
        }
        mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
    }

    public void readAllFunctionInfo(int currentTask, String functionPath) {
        readAllFunctionInfo(currentTask, functionPath, null);
    }

    /**
     * Resets every flag, the result holder and the index. It then parses the full scan XML,
     * narrowed to functionIDList when that list is non-empty, before starting the menu walk.
     */
    public void readAllFunctionInfo(int currentTask, String functionPath, List<String> functionIDList) {
        mCurrentTask = currentTask;
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = false;
        mActivateInfo = new ActivateInfo();
        mDtcInfoList = new ArrayList<>();
        mOnlyReadDtcInfo = false;
        mActionPath = null;
        mCurrentFunctionIndex = 0;
        if (functionIDList != null && functionIDList.size() > 0) {
            parseMainInfo(functionPath, functionIDList);
        } else {
            parseMainInfo(functionPath);
        }
        initProtocolConfig();

        readAllFunctionInfoAgain();
    }

    /**
     * Runs one step of the main-menu walk. Each result callback calls it again until the index
     * passes the end, and then callBackDataInfo reports.
     */
    public void readAllFunctionInfoAgain() {
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = false;
        //解析各功能块的信息
        mAnalysePresenter.setScanActionEcuCallback(this);

        List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
        for (int i = 0; i < mainScanMenuList.size(); i++) {
            // For the IMS_HJG flavors, menus whose HjgFlag is the string "false" are removed in
            // place from the list FunctionList returns; the decrement keeps i on the element that
            // shifted into the removed slot. Example: flags [null, "false", "false", "true"] lose
            // positions 1 and 2, leaving two menus. Because this runs on every step, the index
            // always counts positions in the filtered list.
            if ((buildConfigFlavor.equals("IMS_HJG") || buildConfigFlavor.equals("IMS_HJG_PHONE")) && mainScanMenuList.get(i).getHjgFlag() != null && mainScanMenuList.get(i).getHjgFlag().equals("false")) {
                mainScanMenuList.remove(i);
                i--;
            }
        }
        if (mainScanMenuList == null || mCurrentFunctionIndex >= mainScanMenuList.size()) {
            callBackDataInfo();
        } else {
            mMainScanMenu = mainScanMenuList.get(mCurrentFunctionIndex);
            // IMS_HJG_S only runs menus whose function id contains "dtc" in any letter case.
            // Others are skipped by recursing with the next index, one call deeper per skipped
            // menu.
            if (buildConfigFlavor.equals("IMS_HJG_S") && !mMainScanMenu.getFunction().toLowerCase().contains("DTC".toLowerCase())) {
                mCurrentFunctionIndex++;
                readAllFunctionInfoAgain();
            } else {
                Log.e("TAG", "正在执行: " + mMainScanMenu.getCaption());
                mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mMainScanMenu.getCaption(), 0, -1);
                FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mMainScanMenu.getFunction());
                if (functionUnit != null) {
                    mAnalysePresenter.setFunctionId(mMainScanMenu.getFunction());
                    mAnalysePresenter.putAnalyseQueue(functionUnit);
                } else {
                    mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
                }
                // Advanced even when the unit is missing, so the next call moves past that menu.
                mCurrentFunctionIndex++;
            }

        }
    }

    /**
     * Walks FunctionList's read-DTC beans instead of the main menus; mReadDtcInfoAgain makes
     * parseDtcInfoSuccess return to readAllDtcInfoAgain after each DTC result. Also sets the view
     * that the analyse presenter reports to.
     */
    public void readAllDtcInfo(int currentTask, IAnalyseView analyseView) {
        mCurrentTask = currentTask;
        mOnlyReadEcuInfo = false;
        mReadDtcInfoAgain = true;
        mActivateInfo = new ActivateInfo();
        mDtcInfoList = new ArrayList<>();
        mAnalysePresenter.setAnalyseView(analyseView);
        mActionPath = null;
        mCurrentFunctionIndex = 0;

        readAllDtcInfoAgain();
    }

    /**
     * One step of the read-DTC walk: it queues the bean's function unit and advances the index, or
     * reports the collected data when no beans remain.
     */
    public void readAllDtcInfoAgain() {
        //解析各功能块的信息
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<ReadDtcFunctionBean> ReadDtcFunctionBeans = FunctionList.getReadDtcFunctionBeans();
        if (ReadDtcFunctionBeans == null || mCurrentFunctionIndex >= ReadDtcFunctionBeans.size()) {
            callBackDataInfo();
        } else {
            mReadDtcFunctionBean = ReadDtcFunctionBeans.get(mCurrentFunctionIndex);
            Log.e("TAG", "正在执行: " + mReadDtcFunctionBean.getCaption());
            mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mReadDtcFunctionBean.getCaption(), 0, -1);
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mReadDtcFunctionBean.getFunction());
            if (functionUnit != null) {
                mAnalysePresenter.setFunctionId(mReadDtcFunctionBean.getFunction());
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }
            mCurrentFunctionIndex++;
        }
    }

    /**
     * Clears DTCs using an earlier result, whose DTC list becomes the list that DTC results
     * update. While mReadDtcInfoAgain is false, the first DTC result ends the flow, so the next
     * clear bean only runs when clearDtcAgain is called again.
     */
    public void clearDtc(int currentTask, String functionPath, ActivateInfo activateInfo) {
        mCurrentTask = currentTask;
        mActivateInfo = activateInfo;
        mOnlyReadEcuInfo = false;
        mOnlyReadDtcInfo = true;
        mDtcInfoList = activateInfo.getDtcInfoList();
        mCurrentFunctionIndex = 0;

        parseMainInfo(functionPath);
        initProtocolConfig();
        clearDtcAgain(null);
    }

    /**
     * Queues the clear-DTC bean at the current index. actionPath is kept for callBackDataInfo,
     * where a match with the activate info's action path empties the reported DTC list; null, as
     * passed by clearDtc, never matches.
     */
    public void clearDtcAgain(String actionPath) {
        mActionPath = actionPath;
        //解析各功能块的信息
        mAnalysePresenter.setScanActionEcuCallback(this);
        List<ClearDtcFunctionBean> clearDtcFunctionBeans = FunctionList.getClearDtcFunctionBeans();
        if (clearDtcFunctionBeans == null || mCurrentFunctionIndex >= clearDtcFunctionBeans.size()) {
            callBackDataInfo();
        } else {
            mClearDtcFunctionBean = clearDtcFunctionBeans.get(mCurrentFunctionIndex);
            Log.e("TAG", "正在执行: " + mClearDtcFunctionBean.getCaption());
            mEcuCallback.executeEcuProgress(mCurrentTask, "正在读取 " + mClearDtcFunctionBean.getCaption(), 0, -1);
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mClearDtcFunctionBean.getFunction());
            if (functionUnit != null) {
                mAnalysePresenter.setFunctionId(mClearDtcFunctionBean.getFunction());
                mAnalysePresenter.putAnalyseQueue(functionUnit);
            } else {
                mEcuCallback.executeEcuError(mCurrentTask, "系统配置错误");
            }

            mCurrentFunctionIndex++;
        }
    }

    /**
     * Looks up the VIN in ECU data that has already been read; no unit is queued.
     */
    public void parseVinCode(int currentTask, List<ECUInfo> ecuDataList) {
        String vinCfgId = FunctionList.getVinCfgId();
        parseAttachmentValue(currentTask, ecuDataList, vinCfgId);
    }

    /**
     * Reports the information string of the first ECUInfo whose id equals attachmentItemId; a null
     * or empty list, or no match, gives an error instead. mActivateInfo is replaced by an empty
     * one.
     */
    public void parseAttachmentValue(int currentTask, List<ECUInfo> ecuDataList, String attachmentItemId) {
        mCurrentTask = currentTask;
        mActivateInfo = new ActivateInfo();
        if (ecuDataList != null && ecuDataList.size() > 0) {
            for (ECUInfo ecuData : ecuDataList) {
                if (ecuData.getStrId().equals(attachmentItemId)) {
                    mEcuCallback.executeEcuSuccess(mCurrentTask, ecuData.getStrInformation());
                    return;
                }
            }
        }
        mEcuCallback.executeEcuError(mCurrentTask, "读取不到相关数据");
    }

    /**
     * Loads the string table from StrTable.txt under functionPath using DebugState's encrypted
     * flag, clears ProtocolDataMap and parses the main scan XML. The parsed lists are not held
     * here; later steps read them from FunctionList. A non-empty functionIDList narrows them.
     */
    private void parseMainInfo(String functionPath, List<String> functionIDList) {
        Map<String, StrTable> strTable = StrTableParse.parse(functionPath, "StrTable.txt", DebugState.getInstance().isEncrypted());
        ProtocolDataMap.clear();
        ScanMainXmlParse scanMainXmlParse = new ScanMainXmlParse();
        scanMainXmlParse.setBuildConfigFlavor(buildConfigFlavor);
        scanMainXmlParse.setStrTable(strTable);
        scanMainXmlParse.parseScanMain(functionPath);
        if (functionIDList != null && functionIDList.size() > 0) {
            scanMainXmlParse.filterFunctionID(functionIDList);
        }
    }

    private void parseMainInfo(String functionPath) {
        parseMainInfo(functionPath, null);
    }

    /**
     * Works like parseMainInfo but parses only the ECU-info part for scanMenuId.
     */
    private void parseEcuMainInfo(String functionPath, String scanMenuId, List<String> functionIDList) {
        Map<String, StrTable> strTable = StrTableParse.parse(functionPath, "StrTable.txt", DebugState.getInstance().isEncrypted());
        ProtocolDataMap.clear();
        ScanMainXmlParse scanMainXmlParse = new ScanMainXmlParse();
        scanMainXmlParse.setBuildConfigFlavor(buildConfigFlavor);
        scanMainXmlParse.setStrTable(strTable);
        scanMainXmlParse.parseEcuInfoMain(functionPath, scanMenuId);
        if (functionIDList != null && functionIDList.size() > 0) {
            scanMainXmlParse.filterFunctionID(functionIDList);
        }
    }

    private void parseEcuMainInfo(String functionPath, String scanMenuId) {
        parseEcuMainInfo(functionPath, scanMenuId, null);
    }

    /**
     * 初始化解析协议配置文件
     */
    private void initProtocolConfig() {
        // Each entry that parses XML calls this right after the parse, so these tables are set up
        // again for every such flow.
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    /**
     * 向外界提供的返回结果接口
     */
    @Override
    public void notifyActiveResult(UIShowData uiShowData) {
    }

    /**
     * 界面刷新数据提供接口
     */
    @Override
    public void showUIMsg(UIShowData uiShowData) {
        // Types 0 and 10 go to the DTC parser, types 3 and 4 to the data-stream parser and type 6
        // to the ECU-info parser. Every other type, listed or not, simply moves the main-menu walk
        // on.
        if (uiShowData.getType() == 0) { //表示提交结果
            mEcuCallback.executeEcuProgress(mCurrentTask, "读取故障码信息", 0, -1);
            // For CLEAR_ALL_DTC the menu is found by the result's calling function id, because the
            // clear and read-DTC walks never set mMainScanMenu. If several menus match, the last
            // one wins; if none match, the previous menu is kept.
            if (BaseActivatePresenter.CLEAR_ALL_DTC == mCurrentTask) {
                List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
                for (int i = 0; i < mainScanMenuList.size(); i++) {
                    if (mainScanMenuList.get(i).getFunction().equals(uiShowData.getCallFunctionID())) {
                        mMainScanMenu = mainScanMenuList.get(i);
                    }
                }
            }
            mParseDtcPresenter.parseDtc(mMainScanMenu, uiShowData);
        } else if (uiShowData.getType() == 10) { //表示提交结果
            // Unlike type 0, this uses mMainScanMenu as it stands, with no lookup and no progress
            // message.
            mParseDtcPresenter.parseDtc(mMainScanMenu, uiShowData);
        } else if (uiShowData.getType() == 1) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 2) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 3) {//表示获取到索引，可以读取数据流信息
            mEcuCallback.executeEcuProgress(mCurrentTask, "读取数据流列表信息", 0, -1);
            mParseDataStreamInfo.parseDataStream(uiShowData);
        } else if (uiShowData.getType() == 4) { //表示读取到数据流数据
            mParseDataStreamInfo.showDataStreamData(uiShowData);
        } else if (uiShowData.getType() == 5) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 6) {
            mParseEcuInfoPresenter.parseEcuInformation(uiShowData);
        } else if (uiShowData.getType() == 7) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 11) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 12) {
            readAllFunctionInfoAgain();
        } else if (uiShowData.getType() == 9) {
            readAllFunctionInfoAgain();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /**
     * 回调读取结果数据到外界
     */
    private void callBackDataInfo() {
        //数据读取完毕后，将回调移除
        mAnalysePresenter.setScanActionEcuCallback(null);
        // Each entry and step method sets the callback again, so a new flow still receives results
        // after this report. The attached DTC list is the shared mDtcInfoList, emptied first when
        // the action paths match.
        if (mActivateInfo != null) {
            if (mActionPath != null && mActionPath.equals(mActivateInfo.getActivateFunctionPath().getActionPath())) {
                mDtcInfoList.clear();
            }
            mActivateInfo.setDtcInfoList(mDtcInfoList);
            mEcuCallback.executeEcuSuccess(mCurrentTask, mActivateInfo);
        } else {
            mEcuCallback.executeEcuError(mCurrentTask, "读取信息失败");
        }

    }

    /**
     * Removes ECU entries with a null or empty group id from the given list in place, with the
     * decrement re-checking the element that shifts into place: [g1, "", null, g2] becomes [g1,
     * g2]. The filtered list is stored; the flow then ends if only ECU info was requested,
     * otherwise it moves to the next menu.
     */
    @Override
    public void parseEcuInfoSuccess(List<ECUInfo> obdEcuInfoList) {
        for (int i = 0; i < obdEcuInfoList.size(); i++) {
            if (obdEcuInfoList.get(i).getGroupId() == null || obdEcuInfoList.get(i).getGroupId().equals("")) {
                obdEcuInfoList.remove(i);
                i--;
            }
        }
        mActivateInfo.setObdEcuInfoList(obdEcuInfoList);
        if (mOnlyReadEcuInfo) {
            callBackDataInfo();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /**
     * For CLEAR_ALL_DTC, each existing entry with the same DTC type id is replaced in place by
     * dtcInfo, so it keeps its position, and nothing is added when none matches. For other tasks
     * dtcInfo is appended.
     */
    @Override
    public void parseDtcInfoSuccess(DtcInfo dtcInfo) {
        mEcuCallback.executeEcuProgress(mCurrentTask, "读取故障码信息", 100, -1);
        if (mDtcInfoList != null) {
            if (BaseActivatePresenter.CLEAR_ALL_DTC == mCurrentTask) {
                for (int i = 0; i < mDtcInfoList.size(); i++) {
                    if (dtcInfo != null && dtcInfo.getDtcTypeId() != null && dtcInfo.getDtcTypeId().equals(mDtcInfoList.get(i).getDtcTypeId())) {
                        mDtcInfoList.remove(i);
                        mDtcInfoList.add(i, dtcInfo);
                    }
                }
            } else {
                mDtcInfoList.add(dtcInfo);
            }
        }
        Log.e("TAG", "读取到故障码信息: " + dtcInfo.getDtcIdCodeList().toString());
        // The flow finishes if it is DTC-only and not re-reading, continues the read-DTC walk if
        // it is re-reading, and otherwise continues the main menus; a re-read therefore never
        // stops after one result, even with mOnlyReadDtcInfo set.
        if (mOnlyReadDtcInfo && !mReadDtcInfoAgain) {
            callBackDataInfo();
        } else if (mReadDtcInfoAgain) {
            readAllDtcInfoAgain();
        } else {
            readAllFunctionInfoAgain();
        }
    }

    /**
     * Applies the same in-place group-id filter as parseEcuInfoSuccess, then always continues the
     * main-menu walk.
     */
    @Override
    public void parseDataStreamInfoSuccess(List<ScanDataStreamInfo> dataStreamInfoList) {
        for (int i = 0; i < dataStreamInfoList.size(); i++) {
            if (dataStreamInfoList.get(i).getGroupId() == null || dataStreamInfoList.get(i).getGroupId().equals("")) {
                dataStreamInfoList.remove(i);
                i--;
            }
        }
        mActivateInfo.setDataStreamInfoList(dataStreamInfoList);
        readAllFunctionInfoAgain();
    }

    /**
     * Stores the version data and continues the walk; the freeze-frame result below does the same.
     */
    @Override
    public void parseVersionInfoDataSuccess(DataInfo dataInfo) {
        mActivateInfo.setEcuVersionInfo(dataInfo);
        readAllFunctionInfoAgain();
    }

    @Override
    public void parseFreezeFrameInfoSuccess(List<DataInfo> freezeFrameDtcList) {
        mActivateInfo.setFreezeFrameDtcList(freezeFrameDtcList);
        readAllFunctionInfoAgain();
    }

    /**
     * Forwards the parser's real counts as progress, unlike the 0 and -1 sent at each step.
     */
    @Override
    public void parseDataProcess(int dataCount, int totalCount) {
        mEcuCallback.executeEcuProgress(mCurrentTask, "读取数据流信息", dataCount, totalCount);
    }

    /**
     * Forwards the error without advancing any index or calling callBackDataInfo.
     */
    @Override
    public void parseError(String errText) {
        mEcuCallback.executeEcuError(mCurrentTask, errText);
    }
}
