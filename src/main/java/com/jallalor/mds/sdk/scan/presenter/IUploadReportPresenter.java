/*
 * Uploads a report given either as a ScanResult or as a String of report data.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

public interface IUploadReportPresenter {
    void uploadReport(ScanResult scanResult);

    void uploadReport(String reportData);
}
