/*
 * Reads a selected set of live data-stream items and collects their values for a scan.
 * parseDataStream resets the run state and hands the UI data to a SelectDataStreamPresenter,
 * passing itself as that presenter's view; showDataStreamList then marks every item checked,
 * flattens the tree into mDataTreeNode and builds a ShowDataStreamPresenter over it.
 * showDataStreamData steps READ_LAST_INDEX through that list, getTopIndex and getBottomIndex read
 * and advance the same index in windows of up to SINGLE_COUNT, and updateView stores each value
 * that is not N/A. When the index reaches the list end, scanFinish posts a message whose handler
 * passes the collected list to the callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.diagnosis.datastream.ISelectDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.IShowDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.SelectDataStreamPresenter;
import com.jallalor.mds.sdk.diagnosis.datastream.ShowDataStreamPresenter;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class ParseDataStreamInfo extends BaseFunctionPresenter implements ISelectDataStreamView, IShowDataStreamView {

    private IParseFunctionDataCallback mDataCallback;
    /**
     * Filled by saveDataStream and handed to the callback when the scan finishes; each
     * parseDataStream call replaces it with an empty list.
     */
    private List<ScanDataStreamInfo> mDataStreamInfoList;
    private static final int PARSE_DARA_STREAM_FINISH = 1;
    /**
     * Largest step getBottomIndex adds to READ_LAST_INDEX in one call.
     */
    private static final int SINGLE_COUNT = 5;
    private ShowDataStreamPresenter mShowDataStreamPresenter;
    private ArrayList<TreeNode> mDataTreeNode;
    /**
     * Position in mDataTreeNode shared by showDataStreamData, getTopIndex and getBottomIndex;
     * showDataStreamData and getBottomIndex both advance it, and the scan ends once it equals the
     * list size.
     */
    private int READ_LAST_INDEX = 0;
    private Activity mActivity;
    //读数据流的速率
    private static final int READ_RATE_FAULT = 10;
    private UIShowData mUIShowData;


    private Handler mHandler = new ParseHandler(this);

    public ParseDataStreamInfo(Activity activity, IParseFunctionDataCallback callback, BluetoothService bluetoothService) {
        super(bluetoothService);
        this.mActivity = activity;
        this.mDataCallback = callback;

    }

    /**
     * Starts a run; the list and the index are reset here because both would otherwise carry over
     * from an earlier run.
     */
    public void parseDataStream(UIShowData uiShowData){
        mDataStreamInfoList = new ArrayList<ScanDataStreamInfo>();
        READ_LAST_INDEX = 0;
        mUIShowData = uiShowData;
        SelectDataStreamPresenter mSelectDataStreamPresenter = new SelectDataStreamPresenter(this);
        mSelectDataStreamPresenter.buildDataStreamList(mUIShowData);
    }

    /**
     * Requires showDataStreamList to have run first, since it sets mDataTreeNode and
     * mShowDataStreamPresenter. Progress is reported as (index, size - 1) before the increment, so
     * with 12 nodes the first call reports 0 of 11; an index above the size matches neither branch
     * and nothing happens.
     */
    public void showDataStreamData(final UIShowData uiShowData){
        mUIShowData = uiShowData;
        if(READ_LAST_INDEX == mDataTreeNode.size()){
            scanFinish();
        }else if(READ_LAST_INDEX <= mDataTreeNode.size()) {
            mDataCallback.parseDataProcess(READ_LAST_INDEX,mDataTreeNode.size()-1);
            READ_LAST_INDEX++;
            // The show presenter runs on the inherited thread pool, not on the caller's thread.
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    mShowDataStreamPresenter.showDataStreamData(mUIShowData);
                }
            });
        }
    }

    @Override
    public void showDataStreamList(ArrayList<TreeNode> dataStreamList, String functionId, String functionLabel, String readRate) {
        // Every leaf that has child info is marked checked first, so the flattening below keeps
        // all of them; leaves without child info are still dropped.
        setAllChecked(dataStreamList);
        ArrayList<TreeNode> insertNode = new ArrayList<>();
        for (int i = 0; i < dataStreamList.size(); i++) {
            ArrayList<TreeNode> tempNodes = getRollCheckedNode(dataStreamList.get(i));
            if(tempNodes.size() != 0){
                insertNode.addAll(tempNodes);
            }
        }
        // Flat depth-first list in which each kept group node is followed by its kept descendants.
        mDataTreeNode = insertNode;
        FunctionUnit mFunctionUnit = FunctionList.GetFunctionUnitById(functionId);
        int currentReadRate ;
        // For example, a readRate of null, "", "0" or "-3" gives 10 and "20" gives 20; a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(readRate) || readRate.equals("0")) {
            currentReadRate = READ_RATE_FAULT;
        } else {
            currentReadRate = Integer.valueOf(readRate);
            if (currentReadRate <= 0) {
                currentReadRate = READ_RATE_FAULT;
            }
        }
        mShowDataStreamPresenter = new ShowDataStreamPresenter(mActivity,this,functionLabel,mFunctionUnit,currentReadRate,mAnalysePresenter);
        // A single top-level node with no children leaves nothing to read, so the scan finishes at
        // once without building the show list.
        if (dataStreamList.size() == 1 && (dataStreamList.get(0).getChildNodes() == null
                || dataStreamList.get(0).getChildNodes().size() == 0)){
            scanFinish();
        }else {
            mShowDataStreamPresenter.buildDataStreamList(mDataTreeNode, FunctionList.getMapDataStreamGroup(), false);
        }
    }

    /**
     * A group node is added ahead of the results of recursing into its children, and a leaf is
     * added only if its child info is checked. For example, group G with checked leaf A and
     * unchecked leaf B gives [G, A], while G with only unchecked leaves gives nothing.
     */
    private ArrayList<TreeNode> getRollCheckedNode(TreeNode tempNode){
        ArrayList<TreeNode> insertNode = new ArrayList<>();
        if(tempNode.getHasChild()){
            insertNode.add(tempNode);
            ArrayList<TreeNode> childNodes = tempNode.getChildNodes();
            for (int i = 0; i < childNodes.size(); i++) {
                ArrayList<TreeNode> tempChildren = getRollCheckedNode(childNodes.get(i));
                if(tempChildren.size() != 0){
                    insertNode.addAll(tempChildren);
                }
            }
        }else {
            if(tempNode.getChildInfo() !=null && tempNode.getChildInfo().isbChecked()){
                insertNode.add(tempNode);
            }
        }
        // A group whose list holds only itself has no kept descendant, so it is removed and adds
        // nothing to its parent either.
        if(insertNode.size() == 1 && tempNode.getHasChild()){
            insertNode.remove(insertNode.size()-1);
        }
        return insertNode;
    }

    private void setAllChecked(ArrayList<TreeNode> dataStreamList) {
        for (int i = 0; i < dataStreamList.size(); i++) {
            setGroupChecked(dataStreamList.get(i));
        }
    }

    private void setGroupChecked(TreeNode treeNode){
        setRollChecked(treeNode, true);
    }

    /**
     * Sets the flag on the group info of nodes with children and on the child info of leaves,
     * recursing through the whole subtree.
     */
    private void setRollChecked(TreeNode treeNode,boolean bChecked) {
        if (treeNode.getHasChild()) {
            treeNode.getGroupInfo().setbChecked(bChecked);
            ArrayList<TreeNode> childNodes = treeNode.getChildNodes();
            for (int i = 0; i < childNodes.size(); i++) {
                setRollChecked(childNodes.get(i),bChecked);
            }
        }else {
            if(treeNode.getChildInfo() != null) {
                treeNode.getChildInfo().setbChecked(bChecked);
            }
        }
    }


    @Override
    public void showDataStreamList(List<GroupInfo> listGroupInfo) {

    }
    @Override
    public void updateView(DataStreamInfo dataStream) {
        saveDataStream(dataStream);
    }

    @Override
    public IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis() {
        return null;
    }


    private void saveDataStream(DataStreamInfo dataStream) {
        Log.e("TAG", "groupCaption =  " + dataStream.getStrGroup()
                + " , groupId = " + dataStream.getIntGroup()
                + " , itemIndex = " + dataStream.getIntShowNum()
                + " , itemID= " + dataStream.getStrID()
                + " , itemCaption = " + dataStream.getStrCaption()
                + " , strValue=" + dataStream.getStrValue()
                + " , strUnit=" + dataStream.getStrUnit());
        // Values equal to "N/A" are logged but not stored; the group number is stored as its
        // decimal string.
        if (!dataStream.getStrValue().equals("N/A")) {
            ScanDataStreamInfo scanDataStreamInfo = new ScanDataStreamInfo();
            scanDataStreamInfo.setGroupId(String.valueOf(dataStream.getIntGroup()));
            scanDataStreamInfo.setId(dataStream.getStrID());
            scanDataStreamInfo.setValue(dataStream.getStrValue());
            mDataStreamInfoList.add(scanDataStreamInfo);
        }
    }

    /**
     * Finishing goes through the handler, so the callback runs on the handler's thread rather than
     * on the thread that ended the scan.
     */
    private void scanFinish(){
        mShowDataStreamPresenter.showFinish();
        mHandler.sendEmptyMessage(PARSE_DARA_STREAM_FINISH);
    }

    @Override
    public int getTopIndex() {
        return READ_LAST_INDEX;
    }

    @Override
    public int getBottomIndex() {
        // Example with 12 nodes: from index 0 the count left is 11, so the index becomes 5; then
        // 10; then 11 (1 left); at 11 it stays 11; only an index past the last node returns -1.
        // Each call moves the index that getTopIndex reports.
        int leaveCount = mDataTreeNode.size() - 1 - READ_LAST_INDEX;
        if(leaveCount >-1 && leaveCount >= SINGLE_COUNT){
            READ_LAST_INDEX += SINGLE_COUNT;
            return READ_LAST_INDEX;
        }else if(leaveCount >-1 ){
            READ_LAST_INDEX += leaveCount;
            return READ_LAST_INDEX;
        }else {
            return -1;
        }
    }

    private static class ParseHandler extends BaseHandler<ParseDataStreamInfo> {
        /**
         * Resolved once, when the handler is built, after BaseHandler's constructor has run.
         */
        private ParseDataStreamInfo mParseDataStreamInfo = getRef();

        ParseHandler(ParseDataStreamInfo cls) {
            super(cls);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_DARA_STREAM_FINISH:
                    mParseDataStreamInfo.mDataCallback.parseDataStreamInfoSuccess(mParseDataStreamInfo.mDataStreamInfoList);
                    break;

                default:
                    break;
            }
        }

    }

}
