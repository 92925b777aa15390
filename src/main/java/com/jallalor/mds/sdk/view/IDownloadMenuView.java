/*
 * Vehicle menu download view: supplies a progress Dialog and receives an int download state with
 * the DownloadMenuBean.
 */
package com.jallalor.mds.sdk.view;

import android.app.Dialog;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;

/**
 * 下载车型菜单的界面
 */
public interface IDownloadMenuView extends IBaseView {
    Dialog getHttpRequestProgress();

    void downloadMenuResult(int downloadMenuState, DownloadMenuBean downloadMenuBean);
}
