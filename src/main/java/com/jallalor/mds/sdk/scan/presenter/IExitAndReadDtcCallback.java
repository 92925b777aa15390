/*
 * Finish returns the read codes as an ArrayList of ActivateInfo; failure gives no reason.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.util.ArrayList;

/**
 * 退出系统后读取故障码的结果
 */
public interface IExitAndReadDtcCallback {
    void ReadDtcFinish(ArrayList<ActivateInfo> activateInfoList);

    void ReadDtcFailed();
}
