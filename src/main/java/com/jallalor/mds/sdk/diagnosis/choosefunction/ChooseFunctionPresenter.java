/*
 * Builds and drives the expandable list of diagnosis functions and handles leaving it.
 * startLoadFunctions posts LOAD_INIT, then a background thread parses StrTable.txt and the main
 * XML under mCurrentPath, fills myElement with top-level rows, collects the VIN into mVehicleinfo,
 * initialises protocol configs unless in manual mode, and posts LOAD_OVER so the view shows the
 * list. myElement is a flat list holding a tree: each row has a level, and a row's descendants are
 * the consecutive rows after it with a higher level. Clicking a leaf queues its function unit on
 * the AnalysePresenter; clicking a branch expands or collapses it in place.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 功能:分析选择的功能.或者退出功能
 *
 */
public class ChooseFunctionPresenter {
    /**
     * Message codes for the handler: LOAD_OVER shows the finished list, LOAD_INIT shows the
     * loading state.
     */
    private final int LOAD_OVER = 1;
    private final int LOAD_INIT = 2;
    private String mCurrentPath = "";
    private String mQuitFunction;
    /**
     * Starts as an empty string so the VIN pieces are appended onto "" and not onto null.
     */
    private String mVehicleinfo = "";
    private boolean isManual = false;
    /**
     * Rows stay in display order; expanding inserts children directly after their parent, and
     * collapsing removes the run of deeper rows that follows it.
     */
    private List<MyTreeElement> myElement = new ArrayList<>();
    private IChooseFunctionView mView;
    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so the presenter
     * must be created on a thread that has one (normally the UI thread); that is where the view
     * calls below run.
     */
    private Handler LoadFunctionListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_OVER:
                    mView.showFunctionList(myElement, mVehicleinfo);
                    break;
                case LOAD_INIT:
                    mView.showLoading();
                    break;
            }
        }
    };

    public ChooseFunctionPresenter(String curPath, String quitFunction, boolean isManualFunction, IChooseFunctionView view) {
        mCurrentPath = curPath;
        mQuitFunction = quitFunction;
        isManual = isManualFunction;
        mView = view;
    }

    public void startLoadFunctions() {
        // LOAD_INIT is queued before the thread starts, so the loading state is always handled
        // before the LOAD_OVER that the thread posts.
        LoadFunctionListHandler.sendEmptyMessage(LOAD_INIT);
        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadFunctionList();
            }
        });
        loadThread.start();
    }

    public void showMeasuredUpdate(UIShowData uiShowData, int nPosition) {
        // measureTreeElement returns the child rows for row nPosition; they go in right after it
        // in order, e.g. nPosition 3 with two children puts them at indices 4 and 5.
        List<MyTreeElement> addElements = ChooseFunctionUtils.measureTreeElement(uiShowData, myElement, nPosition);
        for (int i = 0; i < addElements.size(); i++) {
            myElement.add(nPosition + 1 + i, addElements.get(i));
        }
        mView.updateFunctionList(myElement);
    }

    public void handleOnItemClick(int position, String vehicleinfo, IntentTitleLeader intentTitleLeader, AnalysePresenter analysePresenter) {
        // A row without children is a runnable function; shared protocol data is cleared before
        // the new analysis is set up.
        if (!myElement.get(position).isMhasChild()) {
            ProtocolDataMap.clear();
            MyTreeElement myCurrentElement = myElement.get(position);
            String strFunction = myCurrentElement.getStrData();

            FunctionUnit unit = FunctionList.GetFunctionUnitById(strFunction);
            // If the row's function id matches no function unit, the click does nothing.
            if (unit != null) {
                analysePresenter.setVehicleInfo_VW(vehicleinfo);
                analysePresenter.setFunctionId(myCurrentElement.getStrID());
                analysePresenter.setIntentTitleLeader(intentTitleLeader);

                // Vehicle info, function id and title must be set on the analyser before the unit
                // is queued and analysis starts.
                analysePresenter.putAnalyseQueue(unit);

                analysePresenter.startAnalyse();
            }
        } else {
            if (myElement.get(position).isExpanded()) {
                myElement.get(position).setExpanded(false);
                MyTreeElement collapsed = myElement.get(position);
                List<MyTreeElement> descendants = new ArrayList<>();
                // Collapsing scans forward and stops at the first row whose level is not deeper.
                // With levels [0, 1, 2, 1, 0], collapsing index 0 removes indices 1 to 3.
                for (int i = position + 1; i < myElement.size(); i++) {
                    if (collapsed.getLevel() < myElement.get(i).getLevel()) {
                        descendants.add(myElement.get(i));
                    } else {
                        break;
                    }
                }
                myElement.removeAll(descendants);
            } else {
                // Expanding inserts the menu's direct children below this row at level + 1. Each
                // child is given this row's id as its parent.
                myElement.get(position).setExpanded(true);
                int level = myElement.get(position).getLevel();
                String strFunction = myElement.get(position).getStrData();
                String parent = myElement.get(position).getStrID();
                // If no menu matches the row's function data, the row is still marked expanded but
                // no children are inserted.
                MDSMenu item = FunctionList.getMapMenu().get(strFunction);
                if (item != null) {
                    List<MDSMenu> listMdsMenu = item.getVectorChildren();
                    if (listMdsMenu != null) {
                        for (int i = 0; i < listMdsMenu.size(); i++) {
                            MyTreeElement ie = ChooseFunctionUtils.getTreeItem(listMdsMenu.get(i), parent, level + 1);
                            myElement.add(position + 1 + i, ie);
                        }
                    }
                }
            }
            mView.updateFunctionList(myElement);
        }
    }

    /**
     * Returns true when the caller can exit straight away and false when a quit function was
     * queued for analysis. Manual mode, an empty quit id, or an id with no function unit all exit
     * straight away. The shared library file is deleted in every case.
     */
    public boolean quitFunction(Context context, AnalysePresenter analysePresenter, BluetoothService mService) {
        boolean immediateExit;
        if (isManual) {
            immediateExit = true;
        } else if (!TextUtils.isEmpty(mQuitFunction)) {
            FunctionUnit unit = FunctionList.GetFunctionUnitById(mQuitFunction);
            if (unit != null) {
                // System bytes for the quit run come from the "UpdateSystemsInfo" scan data,
                // falling back to "scan_gateway" when that label has none.
                Vector<Byte> vectorData = ProtocolDataMap.getProtocolScanDataByLabel("UpdateSystemsInfo");
                if (vectorData == null) {
                    vectorData = ProtocolDataMap.getProtocolScanDataByLabel("scan_gateway");
                }
                analysePresenter.setSystemByteVector(vectorData);
                analysePresenter.putAnalyseQueue(unit);
                immediateExit = false;
            } else {
                immediateExit = true;
            }
        } else {
            immediateExit = true;
        }
        ProtocolSo.getInstance(context, mService).deleteSoFile();
        return immediateExit;
    }

    /**
     * Manual mode skips every protocol table set-up; otherwise all six tables are initialised in
     * this fixed order.
     */
    private void initProtocolCinfig(boolean ismanual) {
        if (!ismanual) {
            ProtocolConfigInit.InitCommand();  // 初始化命令配置
            ProtocolConfigInit.InitDTCConfig();
            ProtocolConfigInit.InitFreezeDTCConfig();
            ProtocolConfigInit.InitFreezeDSConfig();
            ProtocolConfigInit.InitECUInformationFormula();
            ProtocolConfigInit.InitFreezeFrameDSFormula();
        }
    }

    /**
     * VIN entries are joined with no separator, e.g. ["ABC", "123"] becomes "ABC123"; a missing
     * map or VIN key leaves mVehicleinfo unchanged.
     */
    private void getVehicleInfo(Map<String, List<String>> mapGetProtocol) {
        if (mapGetProtocol != null) {
            List<String> veclist = mapGetProtocol.get("VIN");
            if (veclist != null) {
                for (int i = 0; i < veclist.size(); i++) {
                    mVehicleinfo = mVehicleinfo + veclist.get(i);
                }
            }
        }
    }

    /**
     * Children of the main menu become level-0 rows with parent "0". A non-empty MAIN_MENU list
     * keeps only children whose ID is in it, and rows follow the menu's order, not the list's.
     * With no map, no key or an empty list, every child is shown.
     */
    private void getMenuList(Main aMainFile, Map<String, List<String>> mapGetProtocol) {
        if (aMainFile != null) {
            List<String> list = null;
            if (null != mapGetProtocol) {
                list = mapGetProtocol.get("MAIN_MENU");
            }
            MDSMenu rootItem = aMainFile.getMainMenu();
            MyTreeElement ie = null;
            if (null != rootItem) {
                List<MDSMenu> listMdsMenu = rootItem.getVectorChildren();
                if (null != listMdsMenu) {
                    for (int i = 0; i < listMdsMenu.size(); i++) {
                        if (null != list && list.size() != 0) {
                            for (int j = 0; j < list.size(); j++) {
                                if (listMdsMenu.get(i).getID().equals(list.get(j))) {
                                    ie = ChooseFunctionUtils.getTreeItem(listMdsMenu.get(i), "0", 0);
                                    if (null != ie) this.myElement.add(ie);
                                }
                            }
                        } else {
                            ie = ChooseFunctionUtils.getTreeItem(listMdsMenu.get(i), "0", 0);
                            if (null != ie) this.myElement.add(ie);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the background thread. The string table is stored in FunctionList and given to the
     * main XML parser before the menu is parsed, and the menu rows and VIN are filled before
     * LOAD_OVER is posted.
     */
    private void loadFunctionList() {
        Map<String, StrTable> strxml = StrTableParse.parse(mCurrentPath, "StrTable.txt", DebugState.getInstance().isEncrypted());
        FunctionList.setMapStrTable(strxml);
        MainXmlParse xml = new MainXmlParse(strxml);
        Main main = xml.parseMain(mCurrentPath);
        getMenuList(main, ProtocolDataMap.mapGetProtocol);
        getVehicleInfo(ProtocolDataMap.mapGetProtocol);
        initProtocolCinfig(isManual);
        LoadFunctionListHandler.sendEmptyMessage(LOAD_OVER);
    }
}
