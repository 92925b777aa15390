/*
 * View contract for the manager fragment, receiving title, selection-count, total-count and
 * no-data updates named like those in IFragmentForDataInterChange.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 数据管理界面
 */
public interface IDataSaveManagerView {
    void updateTitleView(int type, String title);

    void hideOperateView();

    void updateChooseAllNumsView(int chooseNum, int allNum);

    void updateAllNumsView(int allNum);

    void isNoDataViewShow(boolean isShow);
}
