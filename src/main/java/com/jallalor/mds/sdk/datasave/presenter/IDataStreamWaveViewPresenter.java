/*
 * Presenter contract for the data stream wave view: it takes UIShowData, turns value text into a
 * float with isValueNum, and has calls to start reading, mark an update done and close.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.util.List;

public interface IDataStreamWaveViewPresenter {
    List<DataStreamInfo> getItemList();

    float isValueNum(String newValue);

    void close();

    void setUpdateDone(boolean newUpdate);

    void showDataStreamData(UIShowData uiShowData);

    void startRunnableReadData();
}
