/*
 * Loads a vehicle communication configuration in the background and reports the result to an
 * ILoadVciConfigView. startLoad records the program path, active path and function index, posts
 * LOADING, and queues loadVciConfig on the inherited thread pool. The worker resets the global
 * protocol and function tables, parses VCICfg.xml, calls ProtocolSo.loadSo, runs the
 * ProtocolConfigInit steps and reads the string table, then posts LOAD_SUCCESS or LOAD_FAILED.
 * LoadHandler turns those messages into view callbacks, reading mVciCfg, mFunctionUnit,
 * mQuitFunction and mActivePath as the worker left them on the presenter.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Message;

import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoadVciConfigPresenter extends BasePresenter {

    private static final int LOADING = 0;
    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_FAILED = 2;
    private ILoadVciConfigView mLoadVciCinfigView;
    private String mDiagnosisProgramPath;
    private String mActivePath;
    private LoadHandler mLoadHandler = new LoadHandler(this);
    private Thread mLoadThread;
    private int mCurrentActiveMethod;
    private BluetoothService mBluetoothService;
    private Context mContext;
    private String mQuitFunction;
    private FunctionUnit mFunctionUnit;
    private VCICfg mVciCfg;

    public LoadVciConfigPresenter(BluetoothService bluetoothService, ILoadVciConfigView loadVciConfigView) {
        mBluetoothService = bluetoothService;
        mContext = loadVciConfigView.getActivity();
        mLoadVciCinfigView = loadVciConfigView;
    }

    /**
     * 开始加载VCI配置文件
     */
    public void startLoad(String diagnosisProgramPath, String activePath, int currentActiveMethod) {
        // Each call resets mActivePath from its argument, so the suffix appended during loading
        // never builds up across loads.
        this.mDiagnosisProgramPath = diagnosisProgramPath;
        this.mActivePath = activePath;
        this.mCurrentActiveMethod = currentActiveMethod;
        // Posted before the task is queued, so the handler sees LOADING ahead of any success or
        // failure message.
        mLoadHandler.sendEmptyMessage(LOADING);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the task runs, so a second startLoad before then changes
                // which function unit is loaded.
                loadVciConfig(mCurrentActiveMethod);
            }
        });
    }

    /**
     * 真正开始加载VCI配置文件
     */
    private void loadVciConfig(int currentActiveMethod) {
        try {
            // Installs a new empty global protocol map before the clear calls, then resets the
            // function tables.
            ProtocolDataMap.protocolDataMap = new HashMap();
            ProtocolDataMap.clear();
            ProtocolDataMap.clearActive();

            FunctionList.init();
            clearFunctionList();

            VCICfgXmlParse vciCfgXmlParse = new VCICfgXmlParse();
            // Any exception from here to the end lands in the catch and posts LOAD_FAILED.
            mVciCfg = vciCfgXmlParse.parse(mActivePath + File.separator + "VCICfg.xml");
            if (mVciCfg != null) {
                // The active method is an index into the parsed function unit list.
                mFunctionUnit = mVciCfg.getFunctionUintList().get(currentActiveMethod);
                String soFolderPath = mFunctionUnit.getEcuActivate().getFilePath();
                // Extends the active path with the unit's folder; for example "/act" and "so" give
                // "/act/so". The string table and the success callback both use this extended
                // path.
                mActivePath = mActivePath + File.separator + soFolderPath;
                // Publishes the extended path through the global Config.System_PATH.
                Config.System_PATH = mActivePath;
                ProtocolSo protocolSo = ProtocolSo.getInstance(mContext, mBluetoothService);
                boolean bLoad = protocolSo.loadSo(mVciCfg, mDiagnosisProgramPath, mActivePath);
                // A failed load returns before any ProtocolConfigInit step runs.
                if (!bLoad) {
                    mLoadHandler.sendEmptyMessage(LOAD_FAILED);
                    return;
                }
            }
            // A null parse skips the block above and reaches the else branch below, which posts
            // LOAD_FAILED.
            if (mVciCfg != null) {
                //加载数据
                ProtocolConfigInit.InitProcessFunctionCfgs(mVciCfg);
                ProtocolConfigInit.InitVCIParamConfig(mVciCfg);
                ProtocolConfigInit.InitIdleLinksCfg(mVciCfg);
                ProtocolConfigInit.InitActiveParam(mVciCfg);
                ProtocolConfigInit.InitProtocolCfg(mVciCfg);
                ProtocolConfigInit.InitSecurityAccessConfig(mVciCfg);

                mQuitFunction = mFunctionUnit.getEcuActivate().getQuitFunction();
                // Whether the string table is read as encrypted depends on the DebugState setting.
                Map<String, StrTable> mapActiveStrTable = StrTableParse.parse(mActivePath, "StrTable.txt", DebugState.getInstance().isEncrypted());
                FunctionList.setMapStrTable(mapActiveStrTable);

                // Posted last, after every field the handler reads has been set.
                mLoadHandler.sendEmptyMessage(LOAD_SUCCESS);
            } else {
                mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            }
        } catch (Exception e) {
            mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            e.printStackTrace();
        }

    }

    /**
     * Called right after FunctionList.init(); the string-table map cleared here is replaced later
     * through setMapStrTable.
     */
    private void clearFunctionList() {
        FunctionList.getMapMenu().clear();
        FunctionList.getMapDataStreamGroup().clear();
        FunctionList.getMapDTC().clear();
        FunctionList.getMapECUInformation().clear();
        FunctionList.getMapFunction().clear();
        FunctionList.getMapStrTable().clear();
    }

    private static class LoadHandler extends BaseHandler<LoadVciConfigPresenter> {
        /**
         * Java runs field initializers after super(presenter) returns, so getRef() is called once
         * the base handler holds the presenter.
         */
        LoadVciConfigPresenter mPresenter = getRef();
        LoadHandler(LoadVciConfigPresenter presenter){
            super(presenter);
        }
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than the three constants are ignored.
            switch (msg.what) {
                case LOADING:
                    mPresenter.mLoadVciCinfigView.showLoadingVciConfig();
                    break;
                case LOAD_SUCCESS:
                    //加载成功
                    mPresenter.mLoadVciCinfigView.loadVciConfigSuccess(mPresenter.mVciCfg, mPresenter.mFunctionUnit, mPresenter.mQuitFunction, mPresenter.mActivePath);
                    break;
                case LOAD_FAILED:
                    //加载失败
                    mPresenter.mLoadVciCinfigView.loadVciConfigFailed();
                    break;
            }
        }
    }
}
