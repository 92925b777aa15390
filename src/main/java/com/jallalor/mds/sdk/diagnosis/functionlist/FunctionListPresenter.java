/*
 * Builds the list of functions shown for a menu and turns the user's choice, or an exit, into
 * FunctionUnits queued on an AnalysePresenter. The constructor caches the quit function, vehicle
 * info and title leader. buildFunctionList then fills mFunctionElements from the menu ids in the
 * parameters, drops children by permission, and orders and filters the rest by scan results or the
 * active protocol list. selectItem indexes that same list, so it needs a prior buildFunctionList,
 * and its positions follow the order the view was given.
 */
package com.jallalor.mds.sdk.diagnosis.functionlist;

import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class FunctionListPresenter {
    private IFunctionListView mView;
    private List<FunctionElement> mFunctionElements;
    private String mQuitFunction;
    private IntentTitleLeader mTitleLeader;
    private String mVehicleInfo;

    /**
     * uiShowData must be non-null here, and its vehicle info must also be non-null for selectItem,
     * which calls length on it.
     */
    public FunctionListPresenter(UIShowData uiShowData, IFunctionListView view) {
        mQuitFunction = uiShowData.getQuitFunction();
        mVehicleInfo = uiShowData.getVehicle_info();
        mTitleLeader = uiShowData.getTitleLeader();
        mView = view;
    }

    public void buildFunctionList(UIShowData uiShowData, int permission) {
        // Replaced on every call, so elements from an earlier build are dropped; if uiShowData is
        // null, the list stays empty and the view is not told.
        mFunctionElements = new ArrayList<>();
        if (uiShowData != null) {
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
                // Only type-21 parameters are used, each holding a menu id; elements from several
                // such parameters build up in one list.
                if (paramInfo.getType() == 21) {
                    String menuId = paramInfo.getValue();
                    Map<String, List<String>> getProtocol = ProtocolDataMap.mapGetProtocol;
                    Map<String, List<String>> scanMap = null;
                    List<String> scanList = null;
                    List<String> list = new ArrayList<>();
                    if (Function.analyseReturnStringForProtocol("scan_function") != null) {
                        scanMap = Function.analyseReturnStringForProtocol("scan_function");
                        // Scan results are keyed by menu id, so scanList is null when this menu
                        // was not scanned.
                        scanList = scanMap.get(menuId);
                    }

                    List<String> activelist =
                            null == getProtocol ? null : getProtocol.get(menuId);

                    // 扫描结果优先，否则使用激活列表
                    if (null == scanList && null != activelist) {
                        list.addAll(activelist);
                    } else if (null != scanList) {
                        list.addAll(scanList);
                    }

                    MDSMenu mainMenu = null;
                    if (FunctionList.getMapMenu() != null) {
                        mainMenu = FunctionList.getMapMenu().get(menuId);
                    }

                    if (mainMenu != null) {
                        List<MDSMenu> listMdsMenu = mainMenu.getVectorChildren();
                        // Filters the menu's own children list in place before any element is
                        // built.
                        screenFunction(listMdsMenu, permission);
                        if (listMdsMenu != null) {
                            // With no ids, every remaining child is listed in menu order.
                            // Otherwise elements follow the order of the ids: an id with no
                            // matching child is skipped, only the first matching child is taken,
                            // and a repeated id gives a repeated element.
                            if (list == null || list.size() == 0) {
                                for (int j = 0; j < listMdsMenu.size(); j++) {
                                    mFunctionElements.add(getFunctionElement(listMdsMenu.get(j)));
                                }
                            } else {
                                for (int k = 0; k < list.size(); k++) {
                                    for (int j = 0; j < listMdsMenu.size(); j++) {
                                        if (listMdsMenu.get(j).getID().equals(list.get(k))) {
                                            mFunctionElements.add(getFunctionElement(listMdsMenu.get(j)));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            mView.showFunctionList(mFunctionElements);
        }
    }

    private FunctionElement getFunctionElement(MDSMenu mdsMenu) {
        FunctionElement functionElement = new FunctionElement();
        functionElement.setId(mdsMenu.getID());
        functionElement.setCaption(mdsMenu.getCaption());
        functionElement.setFunction(mdsMenu.getFunction());
        return functionElement;
    }

    /**
     * position must lie within the list built by the last buildFunctionList; a function name with
     * no FunctionUnit queues nothing and leaves the analyse presenter's settings unchanged.
     */
    public void selectItem(int position, AnalysePresenter analysePresenter) {
        FunctionElement functionElement = mFunctionElements.get(position);
        String strFunction;
        if (functionElement != null) {
            strFunction = functionElement.getFunction();
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(strFunction);
            if (functionUnit != null) {
                // Title, function id and vehicle info are set on the analyse presenter before the
                // unit is queued.
                analysePresenter.setIntentTitleLeader(mTitleLeader);
                analysePresenter.setFunctionId(strFunction);
                if (mVehicleInfo.length() == 0) {
                    analysePresenter.setVehicleInfo_VW("");
                } else {
                    analysePresenter.setVehicleInfo_VW(mVehicleInfo);
                }
                analysePresenter.putAnalyseQueue(functionUnit);
            }
        }
    }

    /**
     * Removes each entry whose permission equals the given value, so matching entries are hidden
     * rather than kept; a null list is ignored.
     */
    private void screenFunction(List<MDSMenu> listMdsMenu, int permission) {
        if (listMdsMenu == null) {
            return;
        }
        for (Iterator<MDSMenu> iterator = listMdsMenu.iterator(); iterator.hasNext(); ) {
            MDSMenu futionPermission = iterator.next();
            if (futionPermission.getPermission() == permission) {
                iterator.remove();
            }
        }
    }

    /**
     * Does nothing when no quit function was given; otherwise the unit found for that name is
     * queued.
     */
    public void exitFunction(AnalysePresenter analysePresenter) {
        if (!TextUtils.isEmpty(mQuitFunction)) {
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mQuitFunction);
            analysePresenter.putAnalyseQueue(functionUnit);
        }
    }
}
