/*
 * Loads the locally installed vehicle menu trees on a worker thread, compares them with the
 * vehicle list held in MapVehicleAnalysis.mNetVehicleDatas, and gives the view only those groups
 * whose programs are newer on that list or not installed. loadLocalVehicleGroup posts a start
 * message and starts a thread whose run calls parseXmlData. That method walks three directory
 * levels of StrTable.txt and Menu.xml files, then filters the vehicle list by version with
 * getNewVehicleData and groups the matches with getUpdateVehicleGroups. Results travel back
 * through mHandler, which runs the view calls on the thread whose Looper built the presenter; the
 * mUpdateVehicleGroups field carries the list from the worker to the handler.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.view.ILoadLocalVehicleGroupView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleGroupListXmlParser;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLocalVehicleGroupDataPresenter implements Runnable {
    private static final String TAG = LoadLocalVehicleGroupDataPresenter.class.getSimpleName();
    /**
     * Message codes exchanged between the worker thread and mHandler; each case in handleMessage
     * drives one view call.
     */
    private static final int LOAD_MENU_DATA_START = 0;
    private static final int LOAD_MENU_DATA_COMPLETE = 1;
    private static final int LOAD_MENU_DATA_FAILED = 2;
    private static final int LOAD_MENU_DATA_PROGESS_UPDATE = 3;
    private ILoadLocalVehicleGroupView mView;
    private Context mContext;
    /**
     * Written by the worker just before LOAD_MENU_DATA_COMPLETE is sent and read by the handler;
     * on the failure paths it is not reassigned, so the view gets the previous list, which starts
     * out empty.
     */
    private List<VehicleGroup> mUpdateVehicleGroups = new ArrayList<>();
    public LoadLocalVehicleGroupDataPresenter(ILoadLocalVehicleGroupView view) {
        this.mView = view;
        this.mContext = mView.getActivity();
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so every view
     * callback below runs there rather than on the worker.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MENU_DATA_START:
                    mView.showLoadProgress();
                    break;
                case LOAD_MENU_DATA_COMPLETE:
                    mView.loadLocalVehicleGroupResult(true,mUpdateVehicleGroups);
                    // The dismiss is queued after the result has been delivered, so the progress
                    // display closes only once the view holds the list.
                    mHandler.sendEmptyMessage(LOAD_MENU_DATA_PROGESS_UPDATE);
                    break;
                case LOAD_MENU_DATA_FAILED:
                    mView.loadLocalVehicleGroupResult(false,mUpdateVehicleGroups);
                    break;
                case LOAD_MENU_DATA_PROGESS_UPDATE:
                    mView.LoadProgressDismiss();
                    break;

            }
        }
    };

    private Thread mLoadThread;
    public void loadLocalVehicleGroup() {
        // Queued before the thread starts, so the progress display is handled ahead of any result
        // message the worker posts to the same queue.
        mHandler.sendEmptyMessage(LOAD_MENU_DATA_START);;
        // Each call starts a separate thread and replaces the stored reference.
        mLoadThread = new Thread(this);
        mLoadThread.start();
    }
    @Override
    public void run() {
        parseXmlData();
    }


    private void parseXmlData(){
        // Flat output list in which a title entry precedes the vehicle groups of its section, e.g.
        // [Title A, A1, A2, Title B, B1]; getUpdateVehicleGroups relies on this order.
        List<VehicleGroup> localVehicleGroups = new ArrayList<>();
        try{
            List<VehicleMenu> mVehicleMenus ;
            List<VehicleData> mVehicleDatas;
            Map<String, StrTable> mMap = new HashMap<String, StrTable>();
            Map<String, StrTable> mStrTable = new HashMap<String, StrTable>();
            Map<String, StrTable> mStrTableNew = new HashMap<String, StrTable>();
            // The root string table resolves captions in the root Menu.xml, whose sideParse yields
            // the top-level function groups.
            mMap = StrTableParse.parse(WorkPath.mMenuPath, "StrTable.txt",false);
            VehicleGroupListXmlParser vehicleGroupListXmlParser = new VehicleGroupListXmlParser(mMap);
            List<VehicleGroup> mFunctionGroupList = vehicleGroupListXmlParser.sideParse(WorkPath.mMenuPath + "Menu.xml");

            for (int m = 0; m < mFunctionGroupList.size(); m++) {
                // The title marker copies only the caption and type; it never carries menus or
                // vehicle data.
                VehicleGroup titleGroup = new VehicleGroup();
                titleGroup.setCaption(mFunctionGroupList.get(m).getCaption());
                titleGroup.setGourpItemType(VehicleGroup.ITEM_TYPE_TITLE);
                localVehicleGroups.add(titleGroup);
                // Each level's path is the parent path plus the entry's path and a slash, e.g.
                // mMenuPath + "X" + "/".
                String mPath = WorkPath.mMenuPath + mFunctionGroupList.get(m).getPath() + "/";
                mVehicleMenus = new ArrayList<VehicleMenu>();
                mVehicleDatas = new ArrayList<VehicleData>();
                mStrTable = new HashMap<String, StrTable>();
                mStrTable = StrTableParse.parse(mPath, "StrTable.txt",false);
                VehicleGroupListXmlParser vehicleGroupListXmlParser1 = new VehicleGroupListXmlParser(mStrTable);
                List<VehicleGroup> mVehicleGroups = vehicleGroupListXmlParser1.parse(mPath +"Menu.xml");
                // A null group list aborts the whole load: failure and dismiss are posted and no
                // partial result is stored.
                if (mVehicleGroups == null) {
                    mHandler.sendEmptyMessage(LOAD_MENU_DATA_FAILED);
                    mHandler.sendEmptyMessage(LOAD_MENU_DATA_PROGESS_UPDATE);
                    return;
                }
                for (int i = 0; i <mVehicleGroups.size(); i++) {
                    // Every child group inherits the type of its top-level function group.
                    mVehicleGroups.get(i).setType(mFunctionGroupList.get(m).getType());
                    String mFcuntionPath = mPath + mVehicleGroups.get(i).getPath() + "/";
                    mStrTableNew = new HashMap<String, StrTable>();
                    mStrTableNew = StrTableParse.parse(mFcuntionPath, "StrTable.txt",false);
                    VehicleListXmlParser vehicleListXmlParser = new VehicleListXmlParser(mStrTableNew);
                    List<VehicleMenu> mCountryList = vehicleListXmlParser.parseMenuList(mFcuntionPath, "Menu.xml",false);
                    for (int j = 0; j < mCountryList.size(); j++) {
                        String mCountryPath = mFcuntionPath + mCountryList.get(j).getPath() + "/";
                        // contains matches anywhere in the path, so any country directory path
                        // holding "All/" is skipped and its brands are not merged.
                        if(mCountryPath.contains("All/"))
                            continue;
                        mStrTableNew = new HashMap<String, StrTable>();
                        mStrTableNew = StrTableParse.parse(mCountryPath, "StrTable.txt",false);
                        VehicleListXmlParser vehicleListParser = new VehicleListXmlParser(mStrTableNew);
                        List<VehicleMenu> mBrandVehicleMenu = vehicleListParser.parseMenuList(mCountryPath, "Menu.xml",false);
                        // Brands from every country of this group are appended to the same menu
                        // list.
                        mVehicleGroups.get(i).getVehicleVehicleMenus().addAll(mBrandVehicleMenu);
                    }

                    mVehicleGroups.get(i).setGourpItemType(VehicleGroup.ITEM_TYPE_VEHICLE);
                    localVehicleGroups.add(mVehicleGroups.get(i));
                }

            }


        }catch (Exception e){
            // Any exception from the nested parsing ends the load the same way as a null group
            // list.
            Log.e(TAG, "parseXmlData failed", e);
            mHandler.sendEmptyMessage(LOAD_MENU_DATA_FAILED);
            mHandler.sendEmptyMessage(LOAD_MENU_DATA_PROGESS_UPDATE);
            return;
        }
        // The vehicle list is read only after local parsing succeeds; a null list yields no
        // updates.
        List<VehicleData>  newVehicleDatas = getNewVehicleData(MapVehicleAnalysis.mNetVehicleDatas);
        mUpdateVehicleGroups =  getUpdateVehicleGroups(newVehicleDatas,localVehicleGroups);
        // Posted after the field assignment, so the handler delivers the new list.
        mHandler.sendEmptyMessage(LOAD_MENU_DATA_COMPLETE);
    }


    /**
     * Keeps each vehicle-list entry whose maxver is newer than the installed version according to
     * VersionUtils.checkVersionNew; an entry with no installed file is compared against an empty
     * version.
     */
    private List<VehicleData> getNewVehicleData(List<VehicleData> netVehicleDatas){
        List<VehicleData> newVehicleDatas = new ArrayList<>();
        if(netVehicleDatas!= null) {
            for (int i = 0; i < netVehicleDatas.size(); i++) {
                // Backslashes in the client path become slashes, e.g. "A\B" becomes "A/B".
                String clientPath = netVehicleDatas.get(i).getClientpath().replace("\\", "/");
                File carTypePath = new File(WorkPath.mDiagnosisProgramPath +File.separator + clientPath + File.separator + "Car_Type_Num.txt");
                String version = "";
                if (carTypePath.exists()) {
                    List<String> listStr = MapVehicleAnalysis.TxtFileParse(carTypePath);
                    // The installed version is the third comma field of the file's first line:
                    // "p,q,V2" gives "V2". An empty file or a line with fewer than three fields
                    // leaves the version empty.
                    String[] fields = listStr.isEmpty() ? new String[0] : listStr.get(0).split(",");
                    if (fields.length > 2) {
                        version = fields[2];
                    }
                }
                if (VersionUtils.checkVersionNew(version, netVehicleDatas.get(i).getMaxver())) {
                    // The entry added is the result of clone(); a null clone is dropped.
                    VehicleData vehicleData = (VehicleData) netVehicleDatas.get(i).clone();
                    if(vehicleData != null) {
                        newVehicleDatas.add(vehicleData);
                    }
                }

            }
        }

        return newVehicleDatas;
    }


    /**
     * Walks the flat title/group list, keeps vehicle groups that match at least one new entry, and
     * emits each kept section as its title followed by its groups. Sections with no match vanish:
     * [T1, G1 match, G2 none, T2, G3 none] yields [T1, G1].
     */
    private List<VehicleGroup> getUpdateVehicleGroups(List<VehicleData> newVehicleDataList ,List<VehicleGroup> localVehicleGroups){
        List<VehicleGroup> updateVehicleGroup = new ArrayList<>();
        List<VehicleGroup> updateGroupItems = new ArrayList<>();


        VehicleGroup titleGroup = null;
        for(int i=0;i<localVehicleGroups.size();i++){
            // Counts are reset for every entry, so each group reports only its own matches.
            int countUpdate = 0;
            int newLoad = 0;
            if(localVehicleGroups.get(i).getGourpItemType() == VehicleGroup.ITEM_TYPE_TITLE) {
                // Reaching a title flushes the previous section's pending groups, with its title,
                // before the new title becomes current.
                if (updateGroupItems.size() != 0) {
                    if (titleGroup != null)
                        updateVehicleGroup.add(titleGroup);
                    updateVehicleGroup.addAll(updateGroupItems);
                    updateGroupItems.clear();
                }
                titleGroup = localVehicleGroups.get(i);
            }else{
                List<VehicleData> updateVehicleDatas = new ArrayList<>();
                VehicleGroup vehicleGroup  = localVehicleGroups.get(i);
                List<VehicleMenu> localVehicleMenu = localVehicleGroups.get(i).getVehicleVehicleMenus();
                // Groups are matched to vehicle entries by the group's Chinese caption compared
                // with getCn.
                String groupCaption = localVehicleGroups.get(i).getCaptionStr().getStrChinese();
                for(int n=0;n<newVehicleDataList.size();n++){
                    VehicleData vehicleData = newVehicleDataList.get(n);
                    if(vehicleData.getCn().equals(groupCaption)){

                        // Extra logging for one caption only; it does not change the result.
                        if(groupCaption.equals("新能源诊断")){
                            Log.i("LoadLocalVehicle","vehicleData.getVehicleBrand():"+vehicleData.getVehicleBrand());
                        }
                        for(int k=0;k<localVehicleMenu.size();k++){
                            VehicleMenu localMenu = localVehicleMenu.get(k);
                            if(groupCaption.equals("新能源诊断")){
                                Log.i("LoadLocalVehicle","localMenu.getCaptionStrTable().getStrChinese():"+localMenu.getCaptionStrTable().getStrChinese());
                            }

                            // The first local menu whose Chinese caption equals the entry's brand
                            // supplies the icon and replaces the brand with the local caption;
                            // later menus are not checked.
                            if(localMenu.getCaptionStrTable().getStrChinese().equals(vehicleData.getVehicleBrand())){
                                vehicleData.setIconName(localMenu.getIcon());
                                vehicleData.setVehicleBrand(localMenu.getCaption());
                                break;
                            }
                        }
                        // The entry is kept even when no local brand matched, with its icon and
                        // brand left as they were.
                        updateVehicleDatas.add(vehicleData);
                        String clientPath = vehicleData.getClientpath().replace("\\", "/");
                        File carTypePath = new File(WorkPath.mDiagnosisProgramPath +File.separator + clientPath + File.separator + "Car_Type_Num.txt");
                        // An existing Car_Type_Num.txt for the program counts the entry in
                        // countUpdate; a missing one counts it in newLoad.
                        if (carTypePath.exists()) {
                            countUpdate +=1;
                        }else{
                            newLoad +=1;
                        }
                    }

                }

                // A group's vehicle data is replaced only when something matched; unmatched groups
                // are left untouched and not emitted.
                if(updateVehicleDatas.size()>0){
                    vehicleGroup.getVehicleDatas().clear();
                    vehicleGroup.getVehicleDatas().addAll(updateVehicleDatas);
                    vehicleGroup.setCountNewLoad(newLoad);
                    vehicleGroup.setCountUpLoad(countUpdate);
                    updateGroupItems.add(vehicleGroup);
                }
                // The last entry has no following title to trigger a flush, so the final section
                // is flushed here. If the list ends on a title, its section was already flushed
                // when that title was reached.
                if(i == localVehicleGroups.size() - 1){
                    if (updateGroupItems.size() != 0) {
                        if (titleGroup != null)
                            updateVehicleGroup.add(titleGroup);
                        updateVehicleGroup.addAll(updateGroupItems);
                        updateGroupItems.clear();
                    }
                }
            }


        }
        return  updateVehicleGroup;
    }
}
