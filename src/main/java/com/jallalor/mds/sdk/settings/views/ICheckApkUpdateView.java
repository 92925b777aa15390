/*
 * Update-check view: supplies a progress Dialog for the request and receives whether to update,
 * plus the update bean.
 */
package com.jallalor.mds.sdk.settings.views;

import android.app.Dialog;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;

/**
 * 检查应用更新的界面
 */
public interface ICheckApkUpdateView extends IBaseView {
    Dialog getHttpRequestProgress();

    void checkApkUpdateResult(boolean isNeedUpdate, CheckApkUpdateBean apkUpdateBean);
}
