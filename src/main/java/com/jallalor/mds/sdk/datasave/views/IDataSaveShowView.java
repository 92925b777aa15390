/*
 * View contract for the data file list; its methods mirror the calls in
 * IFragmentForDataInterChange, covering path display, local or server mode, checkbox visibility,
 * one-item updates, list clearing and the upload, download and delete actions.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;

/**
 * 数据文件列表界面
 */
public interface IDataSaveShowView {
    void setPath(String path);

    void updateDataLocal(DataSaveMenu dataSaveMenu, boolean isUpdate);

    void updateDataLocalOrService(boolean isService);

    void updateCheckBoxViewStatus(boolean isShow);

    void updateCheckBoxAllViewStatus(boolean isShow);

    void upLoadLocalDatasView();

    void downLoadServerDatasView();

    void deleteDatasView();

    void clearList();
}
