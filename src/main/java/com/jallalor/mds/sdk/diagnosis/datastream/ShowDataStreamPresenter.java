/*
 * Builds the rows of a live data-stream list from a tree of groups and items, then polls the
 * device for the values of the rows in a window and writes each reply back into those rows.
 * Building runs on a worker thread and posts to mHandler so the view gets the list. It then starts
 * a timer whose ticks call readDataStream, and each reply arrives through showDataStreamData,
 * which reopens the read flag so the next tick can send again. The window is the view's visible
 * range, or in report mode it steps through the list ten rows at a time until reaching the end
 * starts the report.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowDataStreamPresenter {
    private final String TAG = ShowDataStreamPresenter.class.getSimpleName();
    private Context mContext;
    /**
     * Inclusive row window [mTopItemIndex, mBottomItemIndex], used both to request values and to
     * match replies; a bottom of 0 turns off every window loop.
     */
    private int mTopItemIndex = 0;
    private int mBottomItemIndex = 0;
    /**
     * Cleared by a timer tick before it sends a request and set again by showDataStreamData, so
     * only one request is outstanding; ticks that find it false do nothing.
     */
    private boolean isReadEnable = true;
    private ScheduledExecutorService executorService;
    private IShowDataStreamView mShowDataStreamView;
    /**
     * Flat row list: "group" rows for group headings, "title" rows for column headers, and data
     * rows keyed by data-stream ID.
     */
    private List<DataStreamInfo> mDataStreamInfos=new ArrayList<>();
    /**
     * Reused buffer, cleared and refilled with the window's rows after each reply, then written to
     * the data save view.
     */
    private List<DataStreamInfo> mDataStreamInfoForDataSave=new ArrayList<>();
    private List<GroupInfo> mDataStreamGroupInfos=new ArrayList<>();
    private String mSetLabel;
    private FunctionUnit mFunctionUnit;
    /**
     * ID requested when the window holds no data rows; in title mode it may first hold a group
     * heading until the first data row replaces it.
     */
    private DataStreamInfo mFirstDataStreamInfo;
    private AnalysePresenter mAnalysePresenter;
    private int mReadRate;
    public static final int BUILD_DATA_STREAM_LIST_START=0;
    public static final int BUILD_DATA_STREAM_LIST_FINISH=1;
    private boolean isReportStart=false;
    private GroupInfo mGroup;
    /**
     * Receives messages posted from the build thread; FINISH hands the grouped list to the view,
     * while START is posted but has no action.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case BUILD_DATA_STREAM_LIST_START:
                    break;
                case BUILD_DATA_STREAM_LIST_FINISH:
                    mShowDataStreamView.showDataStreamList(mDataStreamGroupInfos);
                    break;
            }
        }
    };

    public ShowDataStreamPresenter(Context mContext, IShowDataStreamView mShowDataStreamView, String mSetLabel, FunctionUnit mFunctionUnit, int readRate, AnalysePresenter analysePresenter) {
        this.mShowDataStreamView = mShowDataStreamView;
        this.mContext = mContext;
        this.mSetLabel = mSetLabel;
        this.mFunctionUnit = mFunctionUnit;
        this.mReadRate = readRate;
        mAnalysePresenter = analysePresenter;
    }

    /**
     * Each call runs a new thread, and rows are appended to the existing lists, which are never
     * cleared here.
     */
    public void buildDataStreamList(final ArrayList<TreeNode> treeNodes, final Map<String, DataStreamGroup> mapGroup, final boolean insertTitle) {
        Thread bulidThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_START);
                startBuildDataStreamList(treeNodes,mapGroup,insertTitle);
            }
        });
        bulidThread.start();
    }

    public void startBuildDataStreamList(ArrayList<TreeNode> treeNodes, Map<String, DataStreamGroup> mapGroup, boolean insertTitle) {
        // In title mode all rows are wrapped in one GroupInfo whose ID comes from the first tree
        // node's group, so treeNodes must not be empty.
        if(insertTitle){
            mGroup=new GroupInfo();
            mGroup.setStrID(treeNodes.get(0).getGroupInfo().getStrID());
            mGroup.setStrCaption(mContext.getString(R.string.Ds_data_stream_data));
        }
        int tempid = 0;
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode showItem = treeNodes.get(i);
            // Nodes with children become "group" heading rows; leaves become data rows.
            if (showItem.getHasChild()) {
                DataStreamInfo dataInfoHead=new DataStreamInfo();
                dataInfoHead.setStrID("group");
                dataInfoHead.setStrCaption(showItem.getTitle());
                mDataStreamInfos.add(dataInfoHead);
                if(insertTitle){
                    // A "title" header row is added only when the next node is a leaf, so a
                    // heading directly followed by another heading gets none; the next entry is
                    // read, so in title mode a heading needs a node after it.
                    if(!treeNodes.get(i+1).getHasChild()){
                        DataStreamInfo dataInfoHead2=new DataStreamInfo();
                        dataInfoHead2.setStrID("title");
                        dataInfoHead2.setStrGroup(mContext.getString(R.string.str_header_group_id));
                        dataInfoHead2.setStrCaption(mContext.getString(R.string.str_header_datastream_name));
                        dataInfoHead2.setStrValue(mContext.getString(R.string.str_header_value));
                        dataInfoHead2.setValueRange(mContext.getString(R.string.str_header_value_range));
                        dataInfoHead2.setStrMaxValue(mContext.getString(R.string.str_header_max));
                        mDataStreamInfos.add(dataInfoHead2);
                    }else {
                        if(mFirstDataStreamInfo==null){
                            mFirstDataStreamInfo=dataInfoHead;
                        }
                    }
                }
            } else {
                String strID = showItem.getChildInfo().getStrID();
                DataStream dataStream = DataStreamUtils.getDataStreamByID(mapGroup, strID);
                // Leaves whose ID is not in mapGroup, or whose parent group has no ID, produce no
                // row and use no show number.
                if (dataStream != null) {
                    if (showItem.getParentNode().getGroupInfo().getStrID() != null) {
                        DataStreamInfo dataInfo = new DataStreamInfo();
                        dataInfo.setStrID(strID);
                        dataInfo.setStrValue("--");
                        dataInfo.setStrGroup(showItem.getParentNode().getGroupInfo().getStrCaption());
                        // The parent group ID must be a decimal integer string, or Integer.valueOf
                        // throws and the build stops.
                        dataInfo.setIntGroup(Integer.valueOf(showItem.getParentNode().getGroupInfo().getStrID()));
                        // Show numbers count data rows from 1 in build order, so the third data
                        // row added gets 3 whatever headings sit between.
                        tempid++;
                        dataInfo.setIntShowNum(tempid);
                        dataInfo.setStrCaption(dataStream.getCaption());
                        dataInfo.setStrUnit(dataStream.getUnit());
                        dataInfo.setStrMaxValue(dataStream.getMaxValue());
                        dataInfo.setStrMinValue(dataStream.getMinValue());
                        mDataStreamInfos.add(dataInfo);
                        // Keeps the first data row as the fallback, replacing a heading stored
                        // earlier.
                        if(mFirstDataStreamInfo==null||mFirstDataStreamInfo.getStrID().equals("group")){
                            mFirstDataStreamInfo=dataInfo;
                        }
                    }
                }
            }
        }
        if(insertTitle){
            mGroup.setListDataStreamInfo(mDataStreamInfos);
            mDataStreamGroupInfos.add(mGroup);
        }
        // The list is shown before polling starts, and the timer is started from the build thread.
        mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_FINISH);
        sendTimerTask();
    }

    /**
     * Replaces any running timer with a one-thread schedule: first tick at once, then every
     * mReadRate ms, which must be positive or scheduleAtFixedRate throws. Each tick sleeps 100 ms
     * after taking the flag and before sending.
     */
    private void sendTimerTask() {
            cleanSendTimerTask();
            executorService = new ScheduledThreadPoolExecutor(1);
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (isReadEnable()) {
                        setReadEnable(false);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        readDataStream();
                    }
                }
            }, 0, mReadRate, TimeUnit.MILLISECONDS);
    }

    public boolean isReadEnable() {
        return isReadEnable;
    }

    public void setReadEnable(boolean readEnable) {
        isReadEnable = readEnable;
    }

    /**
     * shutdown lets a running tick finish but stops further ticks.
     */
    public void cleanSendTimerTask() {
        if(executorService!=null){
            executorService.shutdown();
        }
    }

    /**
     * Each type-0 parameter names stored protocol bytes that are split into ID/state pairs; each
     * ID is padded and matched against the window rows.
     */
    public void showDataStreamData(UIShowData uiShowData) {
        if(uiShowData!=null) {
            String strID="";
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 0) {
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader header = new ProtocolHeader();
                    //extract ProtocolTowBody
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<>();
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    if (bGet) {
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++) {
                            //extract ID
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            strID = Function.byteArrayToString(protocolID.getVectorValue());
                            //extract state
                            ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                            String strStateID = Function.byteArrayToString(protocolState.getVectorValue());
                            String strState = Function.changeToStringID(strStateID, FunctionList.getMapStrTable());
                            // IDs shorter than four characters are left-padded with zeros to match
                            // row IDs, e.g. "7" becomes "0007" and "123" becomes "0123"; longer
                            // IDs are used as they are.
                            if(strID.length()==1){
                                strID = "000"+strID;
                            }else if(strID.length()==2){
                                strID = "00"+strID;
                            }else if(strID.length()==3){
                                strID = "0"+strID;
                            }
                            // Only rows inside the current window are searched; the first match
                            // gets the state text and is pushed to the view.
                            for (int k = mTopItemIndex; k <= mBottomItemIndex; k++) {
                                if(mBottomItemIndex==0){
                                    break;
                                }
                                if(k<mDataStreamInfos.size()) {
                                    DataStreamInfo dataStream = mDataStreamInfos.get(k);
                                    if (dataStream != null) {
                                        if (!dataStream.getStrID().equals("title") && !dataStream.getStrID().equals("group")) {
                                            if (dataStream.getStrID().equals(strID)) {
                                                dataStream.setStrValue(strState);
                                                mShowDataStreamView.updateView(dataStream);
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs even when uiShowData is null, so a missing reply still lets the next tick send a
        // request.
        setReadEnable(true);
        // Outside report mode, the current window's rows, updated or not, are handed to the data
        // save view after every reply.
        if(!isReportStart) {
            mDataStreamInfoForDataSave.clear();
            for (int k = mTopItemIndex; k <= mBottomItemIndex; k++) {
                if(mBottomItemIndex==0){
                    break;
                }
                if(k<mDataStreamInfos.size()) {
                    mDataStreamInfoForDataSave.add(mDataStreamInfos.get(k));
                }else {
                    break;
                }
            }
            if(mShowDataStreamView.getDataSaveViewForDiagnosis()!=null){
                mShowDataStreamView.getDataSaveViewForDiagnosis().writeData(mDataStreamInfoForDataSave,false);
            }
        }
    }

    /**
     * Report mode steps through the list in blocks: with 25 rows and bottom 0, the windows are
     * 0–10, 10–20 and 20–25, and the next call, finding bottom equal to 25, ends report mode.
     * Otherwise the view's visible range is taken.
     */
    private void getStartEndPosition() {
        if(isReportStart){
            mTopItemIndex=mBottomItemIndex;
            if(mBottomItemIndex==mDataStreamInfos.size()){
                stopReadDataStartReport();
            }else {
                int i = mDataStreamInfos.size() - (mTopItemIndex + 10);
                if(i >= 0){
                    mBottomItemIndex=mTopItemIndex+10;
                }else {
                    mBottomItemIndex=mDataStreamInfos.size();
                }
            }
        }else {
            mTopItemIndex = mShowDataStreamView.getTopIndex();
            mBottomItemIndex = mShowDataStreamView.getBottomIndex();
        }
    }

    /**
     * Called from timer ticks; builds a type-2 request labelled mSetLabel that lists the IDs of
     * the data rows in the window, then queues it for the analyse presenter.
     */
    public void readDataStream() {
        getStartEndPosition();
        Log.e("TAG","mTopItemIndex : "+mTopItemIndex);
        Log.e("TAG","mBottomItemIndex : "+mBottomItemIndex);
        // A bottom is kept only when it lies above 0 and at most the row count. Any other value
        // becomes 0, which turns off the window loops below.
        if(mBottomItemIndex>0&&mBottomItemIndex<=mDataStreamInfos.size()) {
        }else {
            mBottomItemIndex=0;
        }
        UIReturnData uiReturnData = new UIReturnData();
        uiReturnData.setType(2);
        uiReturnData.setLabel(mSetLabel);
        Vector<String> vecValue = new Vector<>();
        for (int i = mTopItemIndex; i <= mBottomItemIndex; i++) {
            if(mBottomItemIndex==0){
                break;
            }
            if(i<mDataStreamInfos.size()) {
                DataStreamInfo datainfo = mDataStreamInfos.get(i);
                if (!datainfo.getStrID().equals("title")&&!datainfo.getStrID().equals("group")) {
                    vecValue.add(datainfo.getStrID());
                }
            }else {
                break;
            }
        }
        // An empty window, such as only headings visible or bottom forced to 0, still sends one
        // request, for mFirstDataStreamInfo's ID.
        if(vecValue.size()==0){
            vecValue.add(mFirstDataStreamInfo.getStrID());
        }
        uiReturnData.setVectorValue(vecValue);
        // The return data is queued before the function unit, and neither is queued unless both
        // are set.
        if (mFunctionUnit != null&&mAnalysePresenter!=null) {
            mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
            mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
        }
    }

    /**
     * Turns report mode off and starts the report; reached once the window bottom equals the row
     * count.
     */
    private void stopReadDataStartReport() {
            isReportStart=false;
            mShowDataStreamView.getDataSaveViewForDiagnosis().startReportForDataStream();
    }

    /**
     * Clears the global Config.RECFAST flag, stops polling, then queues the "exit_ds" function
     * unit if the function list has one.
     */
    public void showFinish(){
        Config.RECFAST =false;
        cleanSendTimerTask();
        FunctionUnit functionUnit = FunctionList.GetFunctionUnitById("exit_ds");
        if (functionUnit != null) {
            mAnalysePresenter.putAnalyseQueue(functionUnit);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later value updates.
     */
    public List<DataStreamInfo> getDataStreamInfos() {
        return mDataStreamInfos;
    }

    public void setReportStart(boolean reportStart) {
        isReportStart = reportStart;
    }

    /**
     * In report mode, the next window starts at this index.
     */
    public void setBottomItemIndex(int bottomItemIndex) {
        mBottomItemIndex = bottomItemIndex;
    }
}
