/*
 * Polls a diagnostic data stream on a timer and writes decoded state values into a list view.
 * startReadMdsListDataStream stores the presenter, function units and UI return data, then
 * schedules a task every 100 ms. The isReadEnable flag lets only one read go out until
 * showDataStreamState handles the reply and sets it back to true. stopReadDataStream cancels and
 * drops both timer and task so a later start builds fresh ones.
 */
package com.jallalor.mds.sdk.diagnosis.mdslist;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class MdsListPresenter {
    private IMdsListView mView;
    private AnalysePresenter mAnalysePresenter;
    private Timer mReadDataStreamTimer = null;
    private TimerTask mReadDataStreamTask = null;
    /**
     * Gate shared by the timer thread and showDataStreamState: true means the previous read has
     * been answered and a new one may be queued.
     */
    private boolean isReadEnable = true;
    private UIReturnData mUIReturnData;
    private FunctionUnit mFunctionUnit = null;
    private FunctionUnit mVwFunctionUnit = null;

    public MdsListPresenter(IMdsListView view) {
        mView = view;
    }

    /**
     * Call stopReadDataStream before starting again, since scheduling the same TimerTask a second
     * time makes Timer throw IllegalStateException.
     */
    public void startReadMdsListDataStream(AnalysePresenter analysePresenter, UIReturnData uiReturnData, FunctionUnit functionUnitId, FunctionUnit vwFunctionUnitId) {
        mAnalysePresenter = analysePresenter;
        mFunctionUnit = functionUnitId;
        mVwFunctionUnit = vwFunctionUnitId;
        mUIReturnData = uiReturnData;
        sendTimerTask();
    }

    private void sendTimerTask() {
        if (mReadDataStreamTimer == null) {
            mReadDataStreamTimer = new Timer();
        }
        if (mReadDataStreamTask == null) {
            mReadDataStreamTask = new TimerTask() {
                @Override
                public void run() {
                    if (isReadEnable) {
                        isReadEnable = false;
                        readDataStream();
                    }

                }

            };
        }

        // The first run comes after 100 ms and then every 100 ms on the Timer's background thread,
        // but a run only queues a read when the gate is open.
        mReadDataStreamTimer.schedule(mReadDataStreamTask, 100, 100);
    }

    /**
     * Both fields are nulled because a cancelled Timer or TimerTask cannot be scheduled again, so
     * the next start must create new ones.
     */
    public void stopReadDataStream() {
        if (mReadDataStreamTask != null) {
            mReadDataStreamTask.cancel();
            mReadDataStreamTask = null;
        }
        if (mReadDataStreamTimer != null) {
            mReadDataStreamTimer.cancel();
            mReadDataStreamTimer.purge();
            mReadDataStreamTimer = null;
        }
    }

    private void readDataStream() {
        // When a vw unit is set it takes precedence, and the UI return data is not queued on that
        // branch.
        if (mAnalysePresenter!=null && mVwFunctionUnit!=null) {//校验上次数据流是否通信成功 如果成功 读数据流命令入队
            mAnalysePresenter.putAnalyseQueue(mVwFunctionUnit);
        } else if ((mAnalysePresenter != null && mFunctionUnit != null && mUIReturnData != null)) {
            mAnalysePresenter.putUiReturnDataQueue(mUIReturnData);
            mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
        }
    }
    public void showDataStreamState(UIShowData uiShowData, List<Object> listItems) {
        if (uiShowData != null) {
            int nSize = uiShowData.getVectorValue().size();
                for (int i = 0; i < nSize; i++) {
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(uiShowData.getVectorValue().get(i));
                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<ProtocolTwoBody>();
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    // Labels whose data fails to decode or yields no ID/state pairs are skipped.
                    if (bGet == true&&vecProtocolTowBody.size()>0) {
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++) {
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            String strID = Function.byteArrayToString(protocolID.getVectorValue());
                            ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                            String strStateID = Function.byteArrayToString(protocolState.getVectorValue());
                            // The state ID bytes become a string, which is then mapped through
                            // FunctionList's string table to the text shown.
                            String strState = Function.changeToStringID(strStateID, FunctionList.getMapStrTable());
                            // The search starts at index 1, so item 0 is never matched. Every
                            // later item is cast to DataStreamInfo, and only the first item whose
                            // ID matches is updated.
                            for (int k = 1; k < listItems.size(); k++) {
                                DataStreamInfo dataStream = (DataStreamInfo) listItems.get(k);
                                if (dataStream!=null && dataStream.getStrID().equals(strID)) {
                                    dataStream.setStrValue(strState);
                                    mView.updateDataStreamList(k, strState);
                                    break;
                                }
                            }
                        }
                    }
                }
        }
        // Runs even when uiShowData is null, so the next timer tick can send another read; if this
        // method is never called, polling stops.
        isReadEnable = true;
    }
}
