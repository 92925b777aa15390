/*
 * Callback contract for upload, download and delete: it supplies the Activity and system path,
 * toggles a loading indicator, and reports each outcome with a message and the int operation code.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.app.Activity;

/**
 * 数据文件上传、下载、删除的结果
 */
public interface IDataSaveShowOperateResult {
    Activity getDataSaveShowFragmentActivity();

    String getSystemPath();

    void showLoading();

    void hideLoading();

    void onSuccessResult(String message, int operate);

    void onErrorResult(String message, int operate);
}
