/*
 * Mediator contract between the data manager fragment and the data list fragment: each fragment
 * hands over its view through one of the two register methods, and the other methods carry list,
 * checkbox, count, title, path and upload, download or delete requests. Their names mirror methods
 * of IDataSaveManagerView and IDataSaveShowView, e.g. updateManagerFragmentTitleView and
 * updateTitleView, deleteDatas and deleteDatasView, so a change to one side usually needs the
 * matching change on the other.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowView;

public interface IFragmentForDataInterChange {
    void clearList();

    void deleteDatas();

    void downLoadServerDatas();

    void hideMangerOperateView();

    void noDataManagerShow(boolean isShow);

    void registerForDataSaveManagerFragment(IDataSaveManagerView iDataSaveManagerView);

    void registerForDataSaveShowFragment(IDataSaveShowView iDataSaveShowView);

    void setPathShowFragment(String path);

    void upLoadLocalDatas();

    void updateAllNums(int allNum);

    void updateCheckBoxAllView(boolean isShow);

    void updateCheckBoxView(boolean isShow);

    void updateChooseAllNums(int chooseNum, int allNum);

    void updateDataLocalOrServiceShowFragment(boolean isService);

    void updateDataLocalShowFragment(DataSaveMenu dataSaveMenu, boolean isUpdate);

    void updateManagerFragmentTitleView(int type, String title);
}
