package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.active.UIShowData;

/**
 * 扫描执行功能时分析引擎的回调
 */
public interface IScanActionEcuCallback {
    void showUIMsg(UIShowData uiShowData);

    void notifyActiveResult(UIShowData uiShowData);
}
