/*
 * Reports can be saved from a ScanResult or a JSON string and loaded back as a string by file
 * name.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

/**
 * 待上传扫描报告的本地缓存
 */
public interface ICacheUploadData {
    void saveReport(ScanResult scanResult);

    void saveReport(String reportJson);

    String loadReport(String reportFileName);

    String getUploadFilePath(String projectFolderName);

    void setProjectFolderName(String projectFolderName);
}
