/*
 * Success returns the server's upload response; failure returns only a message string.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;

/**
 * 提交扫描结果的回调
 */
public interface ISaveOrCommitScanResultPresenter {
    void commitSuccess(RspDiagnoseUpload rspDiagnoseUpload);

    void commitFailure(String message);
}
