package com.jallalor.mds.sdk.active.views;

import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 功能分析引擎的界面回调
 */
public interface IAnalyseView extends IBaseView {
    void showUIMsg(UIShowData uiShowData);

    void showDialogMsg(UIShowData uiShowData, int nTag);

    void closeDialogMsg(Message msg);

    void notifyActiveResult(UIShowData uiShowData);

    void showListMsg(UIShowData uiShowData);

    void getUiShowDataText(UIShowData uiShowData);

    void updateUIMsg(UIShowData uiShowData);

    void notiyQuitResult(int result);

    void updateControlState(UIShowData uiShowData);

    void callBeginReadDs(UIShowData uiShowData);

    void callEndReadDs(UIShowData uiShowData);

    void callFunction(UIShowData uiShowData);

    void showMeasuredupdate(UIShowData uiShowData);

    void showDataStreamData(UIShowData uiShowData);
}
